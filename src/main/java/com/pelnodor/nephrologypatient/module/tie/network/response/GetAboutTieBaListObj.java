/*
 * Holds the decoded reply of the followed-doctor list request: an error code and message alongside
 * a list of doctor entries. Each entry is a plain bean of string fields: id, name, portrait,
 * hospital, department, subject and title. Field names keep the server's capitalised, underscored
 * spelling so they line up with response keys when a converter binds by field name. The classes
 * contain only getters and setters, with no logic.
 */
package com.pelnodor.nephrologypatient.module.tie.network.response;

import java.util.List;

public class GetAboutTieBaListObj {

    /**
     * Being an int, this reads 0 whenever the key is missing or the object was never filled. The
     * code here gives no meaning to any particular value.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Stays null rather than empty when the reply has no Response key, so callers must null-check
     * it before iterating.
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
     * Every value, including F_Id, is a String, so decoding never parses numbers. A numeric id
     * still arrives as text.
     */
    public static class ResponseBean {

        private String F_Id;
        private String F_UserName;
        private String F_HeadPortrait;
        private String F_HospitalName;
        private String F_DepartmentName;
        private String F_SubjectName;
        private String F_TitleName;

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

        public String getF_HeadPortrait() {
            return F_HeadPortrait;
        }

        public void setF_HeadPortrait(String F_HeadPortrait) {
            this.F_HeadPortrait = F_HeadPortrait;
        }

        public String getF_HospitalName() {
            return F_HospitalName;
        }

        public void setF_HospitalName(String F_HospitalName) {
            this.F_HospitalName = F_HospitalName;
        }

        public String getF_DepartmentName() {
            return F_DepartmentName;
        }

        public void setF_DepartmentName(String F_DepartmentName) {
            this.F_DepartmentName = F_DepartmentName;
        }

        public String getF_SubjectName() {
            return F_SubjectName;
        }

        public void setF_SubjectName(String F_SubjectName) {
            this.F_SubjectName = F_SubjectName;
        }

        public String getF_TitleName() {
            return F_TitleName;
        }

        public void setF_TitleName(String F_TitleName) {
            this.F_TitleName = F_TitleName;
        }
    }
}
