/*
 * Data holder for a reply made of an integer error code, an error message and one nested object
 * whose only field is the string PatientVideoUrl. The accessors do no checking.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

public class GetVideoUrl {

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

        /**
         * Null until set, and kept exactly as given, with no trimming or validation.
         */
        private String PatientVideoUrl;

        public String getPatientVideoUrl() {
            return PatientVideoUrl;
        }

        public void setPatientVideoUrl(String PatientVideoUrl) {
            this.PatientVideoUrl = PatientVideoUrl;
        }
    }
}
