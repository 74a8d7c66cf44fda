/*
 * Holds an "about us" response: an error code and message, plus a Response object carrying the
 * Aboutus text. The capitalised field names are what a field-based parser such as Gson matches
 * against the JSON keys.
 */
package com.pelnodor.nephrologypatient.module.doctor.network.response;

public class GetAboutObj {

    private int ErrCode;
    private String ErrMsg;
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

        private String Aboutus;

        public String getAboutus() {
            return Aboutus;
        }

        public void setAboutus(String Aboutus) {
            this.Aboutus = Aboutus;
        }
    }
}
