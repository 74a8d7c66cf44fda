/*
 * Holds the decoded reply shared by both post-list requests: an error code, a message and a list
 * of post beans. Each post carries its text, an images field, review and collection counts,
 * creation time, author details, a sort code, a doctor id, and collection and follow flags. Every
 * post field is typed as String. Nothing here recalculates counts or flags, so updating a post in
 * place means rewriting those strings through the setters.
 */
package com.pelnodor.nephrologypatient.module.tie.network.response;

import java.util.List;

public class GetTieBaListObj {

    /**
     * Reads 0 when absent, because an int cannot be null.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null, not empty, if the reply carries no Response key; check before iterating.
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
     * No constructor is declared, so every field starts null until decoding or a setter fills it.
     */
    public static class ResponseBean {
        private String F_Id;
        private String F_TalkInfor;
        /**
         * A single String despite the plural name. Any splitting into several images is left to
         * whoever reads it.
         */
        private String F_TalkImages;
        private String F_NumberOfReviews;
        /**
         * Counts arrive as text, so changing one means parsing and reformatting. For example,
         * Integer.parseInt("4") gives 4; plus one is 5, written back as "5". parseInt on null or
         * on non-digit text throws NumberFormatException.
         */
        private String F_CollectionTimes;
        private String F_CreatorTime;
        private String F_UserName;
        private String F_HeadPortrait;
        private String F_TitleName;
        private String F_DepartmentName;
        private String F_SortCode;
        private String DoctorID;
        /**
         * IsCollection and IsFollow are strings, not booleans, so a check must use equals against
         * the exact value the server sends. Which value means yes is not fixed by this class.
         */
        private String IsCollection;
        private String IsFollow;

        public String getIsFollow() {
            return IsFollow;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * assignment still sets the field without this.
         */
        public void setIsFollow(String isFollow) {
            IsFollow = isFollow;
        }

        public String getIsCollection() {
            return IsCollection;
        }

        public void setIsCollection(String isCollection) {
            IsCollection = isCollection;
        }

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_TalkInfor() {
            return F_TalkInfor;
        }

        public void setF_TalkInfor(String F_TalkInfor) {
            this.F_TalkInfor = F_TalkInfor;
        }

        public String getF_TalkImages() {
            return F_TalkImages;
        }

        public void setF_TalkImages(String F_TalkImages) {
            this.F_TalkImages = F_TalkImages;
        }

        public String getF_NumberOfReviews() {
            return F_NumberOfReviews;
        }

        public void setF_NumberOfReviews(String F_NumberOfReviews) {
            this.F_NumberOfReviews = F_NumberOfReviews;
        }

        public String getF_CollectionTimes() {
            return F_CollectionTimes;
        }

        public void setF_CollectionTimes(String F_CollectionTimes) {
            this.F_CollectionTimes = F_CollectionTimes;
        }

        public String getF_CreatorTime() {
            return F_CreatorTime;
        }

        public void setF_CreatorTime(String F_CreatorTime) {
            this.F_CreatorTime = F_CreatorTime;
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

        public String getF_TitleName() {
            return F_TitleName;
        }

        public void setF_TitleName(String F_TitleName) {
            this.F_TitleName = F_TitleName;
        }

        public String getF_DepartmentName() {
            return F_DepartmentName;
        }

        public void setF_DepartmentName(String F_DepartmentName) {
            this.F_DepartmentName = F_DepartmentName;
        }

        public String getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(String F_SortCode) {
            this.F_SortCode = F_SortCode;
        }

        public String getDoctorID() {
            return DoctorID;
        }

        public void setDoctorID(String doctorID) {
            DoctorID = doctorID;
        }
    }
}
