/*
 * Carries a reply of an error code, a message and one nested object holding a single F_ID string.
 */
package com.pelnodor.nephrologypatient.module.mine.network.response;

public class GetPortaldoctorObj {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set, so getResponse().getF_ID() throws a NullPointerException when the nested
     * object is absent.
     */
    private ResponseBean Response;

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

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    public static class ResponseBean {

        /**
         * Spelled F_ID, with a capital D, unlike the F_Id used by other beans.
         */
        private String F_ID;

        public String getF_ID() {
            return F_ID;
        }

        public void setF_ID(String F_ID) {
            this.F_ID = F_ID;
        }
    }
}
