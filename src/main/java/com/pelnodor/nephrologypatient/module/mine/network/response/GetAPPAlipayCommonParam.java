/*
 * Carries a reply of an error code, a message and a list of entries, each pairing a wxjson string
 * with an out_trade_no string.
 */
package com.pelnodor.nephrologypatient.module.mine.network.response;

import java.util.List;

public class GetAPPAlipayCommonParam {

    private int ErrCode;
    private String ErrMsg;
    /**
     * A list here, unlike the single object in GetAPPAlipayCommonParamAli; it is null until set,
     * and an empty list has no first entry to read.
     */
    private List<ResponseBean> Response;

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<ResponseBean> getResponse() {
        return Response;
    }

    public void setResponse(List<ResponseBean> Response) {
        this.Response = Response;
    }

    public static class ResponseBean {

        /**
         * Held as raw text; nothing here parses it.
         */
        private String wxjson;
        private String out_trade_no;

        public String getWxjson() {
            return wxjson;
        }

        public void setWxjson(String wxjson) {
            this.wxjson = wxjson;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }
    }
}
