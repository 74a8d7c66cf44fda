/*
 * Carries a reply made of an integer error code, a message and a list of entries; each entry holds
 * a user name and a creation time as plain strings, and the getters and setters only read and
 * write the fields.
 */
package com.pelnodor.nephrologypatient.module.mine.bean;

import java.util.List;

public class GetInvitePatientBean {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Stays null until set, so callers must check it before iterating.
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

        private String F_UserName;
        /**
         * Kept as a String; no date parsing happens here.
         */
        private String F_CreatorTime;

        public String getF_UserName() {
            return F_UserName;
        }

        public void setF_UserName(String F_UserName) {
            this.F_UserName = F_UserName;
        }

        public String getF_CreatorTime() {
            return F_CreatorTime;
        }

        public void setF_CreatorTime(String F_CreatorTime) {
            this.F_CreatorTime = F_CreatorTime;
        }
    }
}
