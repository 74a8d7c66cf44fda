/*
 * Carries a reply of an error code, a message and a list of records, each holding a doctor name,
 * head portrait, department name, title name, reason, state name and creation time, all as
 * strings.
 */
package com.pelnodor.nephrologypatient.module.tie.network.response;

import java.util.List;

public class GetApplicationRecordList {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set; an empty list and a null one both mean no records to show, but only the null
     * one throws on size().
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

        private String DoctorName;
        /**
         * Stored as given; no host or prefix is added here.
         */
        private String F_HeadPortrait;
        private String F_DepartmentName;
        private String F_TitleName;
        /**
         * May be any text; no length or emptiness check is made.
         */
        private String F_Reason;
        /**
         * A ready-made state label as text; no numeric state code is kept in this bean.
         */
        private String StateName;
        /**
         * A string; no parsing or formatting happens in this bean.
         */
        private String F_CreatorTime;

        public String getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(String DoctorName) {
            this.DoctorName = DoctorName;
        }

        public String getF_HeadPortrait() {
            return F_HeadPortrait;
        }

        public void setF_HeadPortrait(String F_HeadPortrait) {
            this.F_HeadPortrait = F_HeadPortrait;
        }

        public String getF_DepartmentName() {
            return F_DepartmentName;
        }

        public void setF_DepartmentName(String F_DepartmentName) {
            this.F_DepartmentName = F_DepartmentName;
        }

        public String getF_TitleName() {
            return F_TitleName;
        }

        public void setF_TitleName(String F_TitleName) {
            this.F_TitleName = F_TitleName;
        }

        public String getF_Reason() {
            return F_Reason;
        }

        public void setF_Reason(String F_Reason) {
            this.F_Reason = F_Reason;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public String getF_CreatorTime() {
            return F_CreatorTime;
        }

        public void setF_CreatorTime(String F_CreatorTime) {
            this.F_CreatorTime = F_CreatorTime;
        }
    }
}
