/*
 * Holds the reply of the GetMyIntegralDetails request: an error code, a message and a list of
 * ResponseBean rows. IRequest declares it as that call's result type, and InvitationController
 * hands the row list to its listener only when the error code is 0.
 */
package com.pelnodor.nephrologypatient.module.mine.bean;

import java.util.List;

public class GetMyIntegralDetailsBean {

    /**
     * InvitationController treats 0 as success; any other value makes it pass null to its listener
     * instead of the list.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set. getResponse returns this same reference to callers, with no copy made here.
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

    /**
     * Every value is kept as a String, so numbers such as F_IntegralNum and times such as
     * F_CreatorTime must be parsed by whoever reads them. A getter returns null for any field that
     * was never set.
     */
    public static class ResponseBean {

        private String F_Id;
        private String F_IntegralNum;
        private String F_IntegralDescription;
        private String F_UserID;
        private String F_UserName;
        private String F_CreatorTime;
        private String F_UserType;

        /**
         * Named in lower case, unlike the F_ fields beside it.
         */
        private String allsum;

        public String getAllsum() {
            return allsum;
        }

        public void setAllsum(String allsum) {
            this.allsum = allsum;
        }

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_IntegralNum() {
            return F_IntegralNum;
        }

        public void setF_IntegralNum(String F_IntegralNum) {
            this.F_IntegralNum = F_IntegralNum;
        }

        public String getF_IntegralDescription() {
            return F_IntegralDescription;
        }

        public void setF_IntegralDescription(String F_IntegralDescription) {
            this.F_IntegralDescription = F_IntegralDescription;
        }

        public String getF_UserID() {
            return F_UserID;
        }

        public void setF_UserID(String F_UserID) {
            this.F_UserID = F_UserID;
        }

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

        public String getF_UserType() {
            return F_UserType;
        }

        public void setF_UserType(String F_UserType) {
            this.F_UserType = F_UserType;
        }
    }
}
