/*
 * Data holder for a reply made of an integer error code, an error message and one nested object
 * carrying three picture strings, UserPic1 to UserPic3. All members are bare getters and setters,
 * so absent values stay null and Response itself is null until set.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

public class GetUserGuidedGraph {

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

    /**
     * The three picture fields are independent. Any of them can be null while the others are set,
     * so each needs its own check before use.
     */
    public static class ResponseBean {

        private String UserPic1;
        private String UserPic2;
        private String UserPic3;

        public String getUserPic1() {
            return UserPic1;
        }

        public void setUserPic1(String UserPic1) {
            this.UserPic1 = UserPic1;
        }

        public String getUserPic2() {
            return UserPic2;
        }

        public void setUserPic2(String UserPic2) {
            this.UserPic2 = UserPic2;
        }

        public String getUserPic3() {
            return UserPic3;
        }

        public void setUserPic3(String UserPic3) {
            this.UserPic3 = UserPic3;
        }
    }
}
