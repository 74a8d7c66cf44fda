/*
 * Carries a reply of an error code, a message and a list of items, each pairing an F_ItemCode
 * string with an F_ItemName string.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

import java.util.List;

public class GetItemsDetailList {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set, so check it before iterating.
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
         * A string, so codes keep leading zeros; nothing here enforces that codes are unique
         * across the list.
         */
        private String F_ItemCode;
        private String F_ItemName;

        public String getF_ItemCode() {
            return F_ItemCode;
        }

        public void setF_ItemCode(String F_ItemCode) {
            this.F_ItemCode = F_ItemCode;
        }

        public String getF_ItemName() {
            return F_ItemName;
        }

        public void setF_ItemName(String F_ItemName) {
            this.F_ItemName = F_ItemName;
        }
    }
}
