/*
 * Carries a reply of an error code, a message and one nested object with an integer Count, an F_Id
 * string and an F_UserName string.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

public class GetHasNotComment {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set, so check it before reading Count or the two strings.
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
         * A primitive int, so it reads 0 when never set, which cannot be told apart from a real
         * count of zero.
         */
        private int Count;
        private String F_Id;
        private String F_UserName;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_UserName() {
            return F_UserName;
        }

        public void setF_UserName(String F_UserName) {
            this.F_UserName = F_UserName;
        }
    }
}
