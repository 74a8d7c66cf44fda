/*
 * Carries a reply of an error code, a message and one nested object with two integer totals,
 * PhoneServiceTotal and OtherServiceTotal.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

public class GetCountMyConsultation {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set; reading either total through it needs a null check first.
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
         * These are primitive ints, so a total that is never set reads 0 rather than null, and the
         * bean keeps no combined figure for the two.
         */
        private int PhoneServiceTotal;
        private int OtherServiceTotal;

        public int getPhoneServiceTotal() {
            return PhoneServiceTotal;
        }

        public void setPhoneServiceTotal(int PhoneServiceTotal) {
            this.PhoneServiceTotal = PhoneServiceTotal;
        }

        public int getOtherServiceTotal() {
            return OtherServiceTotal;
        }

        public void setOtherServiceTotal(int OtherServiceTotal) {
            this.OtherServiceTotal = OtherServiceTotal;
        }
    }
}
