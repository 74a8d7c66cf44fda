/*
 * Carries a status code, a message and a list of ResponseBean rows, each pairing a doctor's and a
 * patient's ids, phones, names and portrait values with time strings and an order id. The class
 * only stores values: each setter writes one field and each getter reads it back with no
 * conversion. ErrCode starts at 0 and every other reference starts null until set.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

import java.util.List;

public class GetPatientMailList {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Stored by reference through setResponse and returned the same way by getResponse, so the
     * list is shared rather than copied, and it is null until set.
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
     * One row of the list, static so it can be built on its own; sex and age lack the F_ prefix
     * and are Strings, so numeric use of age needs a null-safe parse.
     */
    public static class ResponseBean {

        private String F_CreatorTime;
        private String sex;
        private String age;
        private String F_Id;
        private String F_DoctorId;
        private String F_PatientId;
        /**
         * A doctor phone and a patient phone are kept per row, each settable on its own, and
         * nothing ties them to F_DoctorId or F_PatientId.
         */
        private String F_DoctorPhone;
        private String F_PatientPhone;
        private String DoctorName;
        private String DoctorHeadPortrait;
        private String PatientName;
        private String PatientHeadPortrait;
        /**
         * F_ServiceTime and F_StartZXTime are both text, so no ordering or format between them is
         * checked when they are stored.
         */
        private String F_ServiceTime;
        private String F_StartZXTime;
        private String F_OrderID;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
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

        public String getF_DoctorId() {
            return F_DoctorId;
        }

        public void setF_DoctorId(String F_DoctorId) {
            this.F_DoctorId = F_DoctorId;
        }

        public String getF_PatientId() {
            return F_PatientId;
        }

        public void setF_PatientId(String F_PatientId) {
            this.F_PatientId = F_PatientId;
        }

        public String getF_DoctorPhone() {
            return F_DoctorPhone;
        }

        public void setF_DoctorPhone(String F_DoctorPhone) {
            this.F_DoctorPhone = F_DoctorPhone;
        }

        public String getF_PatientPhone() {
            return F_PatientPhone;
        }

        public void setF_PatientPhone(String F_PatientPhone) {
            this.F_PatientPhone = F_PatientPhone;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(String DoctorName) {
            this.DoctorName = DoctorName;
        }

        public String getDoctorHeadPortrait() {
            return DoctorHeadPortrait;
        }

        public void setDoctorHeadPortrait(String DoctorHeadPortrait) {
            this.DoctorHeadPortrait = DoctorHeadPortrait;
        }

        public String getPatientName() {
            return PatientName;
        }

        public void setPatientName(String PatientName) {
            this.PatientName = PatientName;
        }

        public String getPatientHeadPortrait() {
            return PatientHeadPortrait;
        }

        public void setPatientHeadPortrait(String PatientHeadPortrait) {
            this.PatientHeadPortrait = PatientHeadPortrait;
        }

        public String getF_ServiceTime() {
            return F_ServiceTime;
        }

        public void setF_ServiceTime(String F_ServiceTime) {
            this.F_ServiceTime = F_ServiceTime;
        }

        public String getF_StartZXTime() {
            return F_StartZXTime;
        }

        public void setF_StartZXTime(String F_StartZXTime) {
            this.F_StartZXTime = F_StartZXTime;
        }

        /**
         * The order id is a plain String that nothing here checks against any order record; it is
         * null until set.
         */
        public String getF_OrderID() {
            return F_OrderID;
        }

        public void setF_OrderID(String F_OrderID) {
            this.F_OrderID = F_OrderID;
        }
    }
}
