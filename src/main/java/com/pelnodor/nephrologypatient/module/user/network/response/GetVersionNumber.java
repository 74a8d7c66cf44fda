/*
 * Holds a version-check reply made of an integer error code, a message and one nested record. The
 * record has a version number, its description text and three flag fields. Every nested value is a
 * string, so comparing versions or reading the flags needs parsing by the code that reads them.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

public class GetVersionNumber {

    /**
     * Primitive, so it reads 0 when it was never set.
     */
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

    public void setResponse(ResponseBean response) {
        Response = response;
    }

    /**
     * The version number is text, so comparing "1.10" and "1.9" as strings puts "1.10" first.
     * Ordering versions needs splitting into numbers.
     */
    public static class ResponseBean {

        private String VersionNumber;
        private String VersionSpecification;
        /**
         * The three IS fields are strings, not booleans, and their accepted values are not defined
         * here.
         */
        private String ISBaidu;
        private String ISTencent;
        private String ISAli;

        public String getVersionNumber() {
            return VersionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            VersionNumber = versionNumber;
        }

        public String getVersionSpecification() {
            return VersionSpecification;
        }

        public void setVersionSpecification(String versionSpecification) {
            VersionSpecification = versionSpecification;
        }

        public String getISBaidu() {
            return ISBaidu;
        }

        public void setISBaidu(String ISBaidu) {
            this.ISBaidu = ISBaidu;
        }

        public String getISTencent() {
            return ISTencent;
        }

        public void setISTencent(String ISTencent) {
            this.ISTencent = ISTencent;
        }

        public String getISAli() {
            return ISAli;
        }

        public void setISAli(String ISAli) {
            this.ISAli = ISAli;
        }
    }
}
