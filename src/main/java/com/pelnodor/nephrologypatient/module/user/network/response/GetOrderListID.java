/*
 * Plain data holder for a reply made of an integer error code, an error message and a list of
 * entries. Each entry holds four strings: an order id, a user name, a title name and a
 * head-portrait value. Every member is a bare getter or setter with no checks, so a field stays
 * null or 0 until it is set.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

import java.util.List;

public class GetOrderListID {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set. The setter keeps the given list object itself, so later changes to that list
     * show through the getter.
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
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class ResponseBean {

        private String F_OrderID;
        private String F_UserName;
        private String F_TitleName;
        private String F_HeadPortrait;

        public String getF_OrderID() {
            return F_OrderID;
        }

        public void setF_OrderID(String F_OrderID) {
            this.F_OrderID = F_OrderID;
        }

        public String getF_UserName() {
            return F_UserName;
        }

        public void setF_UserName(String F_UserName) {
            this.F_UserName = F_UserName;
        }

        public String getF_TitleName() {
            return F_TitleName;
        }

        public void setF_TitleName(String F_TitleName) {
            this.F_TitleName = F_TitleName;
        }

        public String getF_HeadPortrait() {
            return F_HeadPortrait;
        }

        public void setF_HeadPortrait(String F_HeadPortrait) {
            this.F_HeadPortrait = F_HeadPortrait;
        }
    }
}
