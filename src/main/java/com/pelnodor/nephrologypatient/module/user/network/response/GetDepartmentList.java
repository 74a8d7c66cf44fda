/*
 * Carries a reply of an error code, a message and a list of departments, each pairing an F_Id with
 * an F_DepartmentName; SelectListDialogAdapter shows these names.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

import java.util.List;

public class GetDepartmentList {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set; SelectListDialogAdapter calls size() on the list it gets, so it must be
     * given a non-null list.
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

        /**
         * Not shown by that adapter, which uses positions as item ids.
         */
        private String F_Id;
        private String F_DepartmentName;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_DepartmentName() {
            return F_DepartmentName;
        }

        public void setF_DepartmentName(String F_DepartmentName) {
            this.F_DepartmentName = F_DepartmentName;
        }
    }
}
