/*
 * Holds the result of both the plain and the third-party login calls in ApiRequest: an error code
 * and message wrapped around a ResponseBean of the patient's account details. It only stores
 * values, so each field stays null, or 0 for ErrCode, until something sets it.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

import java.io.Serializable;

public class GetLoginObj implements Serializable {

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
     * Every account field is a string, including age, the level code and the member flag, so
     * callers compare text rather than numbers.
     */
    public static class ResponseBean {

        private String keyID;
        private String F_UserName;
        private String F_NickName;
        private String F_Age;
        private String F_Sex;
        private String F_Phone;
        private String F_HeadPortrait;
        private String F_UserLevelCode;
        private String ISMember;
        private String F_InvitationCode;

        public String getF_InvitationCode() {
            return F_InvitationCode;
        }

        /**
         * The lowercase f parameter keeps the bare name on the next line pointing at the field
         * rather than at the argument.
         */
        public void setF_InvitationCode(String f_InvitationCode) {
            F_InvitationCode = f_InvitationCode;
        }

        public String getKeyID() {
            return keyID;
        }

        public void setKeyID(String keyID) {
            this.keyID = keyID;
        }

        public String getF_UserName() {
            return F_UserName;
        }

        public void setF_UserName(String F_UserName) {
            this.F_UserName = F_UserName;
        }

        public String getF_NickName() {
            return F_NickName;
        }

        public void setF_NickName(String F_NickName) {
            this.F_NickName = F_NickName;
        }

        public String getF_Age() {
            return F_Age;
        }

        public void setF_Age(String F_Age) {
            this.F_Age = F_Age;
        }

        public String getF_Sex() {
            return F_Sex;
        }

        public void setF_Sex(String F_Sex) {
            this.F_Sex = F_Sex;
        }

        public String getF_Phone() {
            return F_Phone;
        }

        public void setF_Phone(String F_Phone) {
            this.F_Phone = F_Phone;
        }

        public String getF_HeadPortrait() {
            return F_HeadPortrait;
        }

        public void setF_HeadPortrait(String F_HeadPortrait) {
            this.F_HeadPortrait = F_HeadPortrait;
        }

        public String getF_UserLevelCode() {
            return F_UserLevelCode;
        }

        public void setF_UserLevelCode(String F_UserLevelCode) {
            this.F_UserLevelCode = F_UserLevelCode;
        }

        /**
         * The accessor keeps the field's capitals as getISMember and returns the raw string with
         * no conversion to a boolean.
         */
        public String getISMember() {
            return ISMember;
        }

        public void setISMember(String ISMember) {
            this.ISMember = ISMember;
        }
    }
}
