/*
 * Carries a reply of an error code, a message and a list of entries, each holding one F_Phone
 * string.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

import java.util.List;

public class GetInitiateChatByPat {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set; with an empty list there is no first entry to read.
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
         * Held as text, so leading zeros and symbols are kept.
         */
        private String F_Phone;

        public String getF_Phone() {
            return F_Phone;
        }

        public void setF_Phone(String F_Phone) {
            this.F_Phone = F_Phone;
        }
    }
}
