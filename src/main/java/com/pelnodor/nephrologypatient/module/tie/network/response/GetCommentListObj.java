/*
 * Holds the decoded reply of the comment-list request as a tree. The outer object carries an error
 * code, a message and the top-level comments. Each comment bean can hold further comments of its
 * own type in ChildNodeList. Besides the text, each comment carries ids, sort code, creation time,
 * author type, name, portrait, department and title, all as strings. Reading a whole thread means
 * recursing into ChildNodeList at every level, because the type sets no limit on nesting depth.
 */
package com.pelnodor.nephrologypatient.module.tie.network.response;

import java.util.List;

public class GetCommentListObj {

    /**
     * Defaults to 0 if the reply omits it, since it is a primitive int.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null when the reply has no Response key, which is not the same as an empty list.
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
     * The same class serves top-level comments and replies, so any field may appear at either
     * level.
     */
    public static class ResponseBean {

        private String F_Id;
        /**
         * F_TfId and F_ParentID are raw strings. Nothing here links a child to its parent by these
         * ids, so callers see nesting only through ChildNodeList.
         */
        private String F_TfId;
        private String F_ParentID;
        private String F_Comment;
        private String F_UserType;
        /**
         * Sort code is a String, so ordering by compareTo is lexicographic. For example, "10"
         * sorts before "9" unless both are parsed to numbers first.
         */
        private String F_SortCode;
        private String F_CreatorUserId;
        private String F_CreatorTime;
        private String F_UserName;
        private String F_HeadPortrait;
        private String F_DepartmentName;
        private String F_TitleName;
        /** 子评论 */
        private List<ResponseBean> ChildNodeList;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_TfId() {
            return F_TfId;
        }

        public void setF_TfId(String F_TfId) {
            this.F_TfId = F_TfId;
        }

        public String getF_ParentID() {
            return F_ParentID;
        }

        public void setF_ParentID(String F_ParentID) {
            this.F_ParentID = F_ParentID;
        }

        public String getF_Comment() {
            return F_Comment;
        }

        public void setF_Comment(String F_Comment) {
            this.F_Comment = F_Comment;
        }

        public String getF_UserType() {
            return F_UserType;
        }

        public void setF_UserType(String F_UserType) {
            this.F_UserType = F_UserType;
        }

        public String getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(String F_SortCode) {
            this.F_SortCode = F_SortCode;
        }

        public String getF_CreatorUserId() {
            return F_CreatorUserId;
        }

        public void setF_CreatorUserId(String F_CreatorUserId) {
            this.F_CreatorUserId = F_CreatorUserId;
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

        public List<ResponseBean> getChildNodeList() {
            return ChildNodeList;
        }

        /**
         * Stores the given list reference itself, not a copy, so later changes to that list show
         * through getChildNodeList().
         */
        public void setChildNodeList(List<ResponseBean> ChildNodeList) {
            this.ChildNodeList = ChildNodeList;
        }
    }
}
