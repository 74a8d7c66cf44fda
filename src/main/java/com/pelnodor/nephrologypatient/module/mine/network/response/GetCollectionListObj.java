/*
 * Holds one server reply for a list of saved entries: an error code, an error message and a list
 * of ResponseBean rows. Each row is a flat set of text fields about a person, with their hospital,
 * department, subject, title and introduction. It is a plain data holder with no checks or
 * conversion. Getters return exactly what the setters stored, and every value keeps its Java
 * default until set.
 */
package com.pelnodor.nephrologypatient.module.mine.network.response;

import java.util.List;

public class GetCollectionListObj {

    /**
     * As an int this reads 0 until set, so an unset code cannot be told apart from a stored 0.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until setResponse is called, so callers see null for a missing list and an empty list
     * for an empty one.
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

    /**
     * Returns the stored list itself, so a caller that adds or clears items changes this object
     * too.
     */
    public List<ResponseBean> getResponse() {
        return Response;
    }

    public void setResponse(List<ResponseBean> Response) {
        this.Response = Response;
    }

    /**
     * One entry of the reply. Every field is a String, including the creation time and both ids,
     * so any date or number handling is left to the caller.
     */
    public static class ResponseBean {

        private String F_TfId;
        private String F_UserName;
        private String F_HeadPortrait;
        private String F_HospitalName;
        private String F_DepartmentName;
        private String F_SubjectName;
        private String F_TitleName;
        private String F_TalkInfor;
        private String F_Introduce;
        private String F_CreatorTime;
        private String F_Id;

        public String getF_TfId() {
            return F_TfId;
        }

        public void setF_TfId(String F_TfId) {
            this.F_TfId = F_TfId;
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

        public String getF_TalkInfor() {
            return F_TalkInfor;
        }

        public void setF_TalkInfor(String F_TalkInfor) {
            this.F_TalkInfor = F_TalkInfor;
        }

        public String getF_Introduce() {
            return F_Introduce;
        }

        public void setF_Introduce(String F_Introduce) {
            this.F_Introduce = F_Introduce;
        }

        public String getF_CreatorTime() {
            return F_CreatorTime;
        }

        public void setF_CreatorTime(String F_CreatorTime) {
            this.F_CreatorTime = F_CreatorTime;
        }

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }
    }
}
