/*
 * Holds one parsed server reply whose body is a list of order records. The outer object carries
 * ErrCode, ErrMsg and the Response list. Each ResponseBean carries a doctor's id, name and
 * portrait, the hospital placement, the payment amount, the reservation state, date and time, and
 * the order number and type. Every record value is a String, amounts and dates included, so any
 * arithmetic, comparison or date handling must parse them first. There are only plain getters and
 * setters with no checks, so a key missing from the reply leaves its field null, or 0 for ErrCode.
 */
package com.pelnodor.nephrologypatient.module.doctor.network.response;

import java.util.List;

public class GetApplyForRefundListByPa {

    /**
     * Because this is a primitive int, an absent code reads as 0 and cannot be told apart from a
     * reply that sent 0.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null when the reply has no Response key, and possibly empty. Iterating it without a null
     * check throws NullPointerException in the first case.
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
     * Returns the held list itself, not a copy, so changes made through it are seen by every
     * holder of this object.
     */
    public List<ResponseBean> getResponse() {
        return Response;
    }

    public void setResponse(List<ResponseBean> Response) {
        this.Response = Response;
    }

    /**
     * Static, so instances can be created without an enclosing GetApplyForRefundListByPa object. A
     * non-static inner class would need one.
     */
    public static class ResponseBean {

        private String F_Id;
        private String DoctorId;
        private String DoctorName;
        private String F_HeadPortrait;
        private String F_HospitalName;
        private String F_DepartmentName;
        private String F_SubjectName;
        private String F_TitleName;
        /**
         * The amount is text. Parse it, for example "12.50", to a decimal before summing or
         * comparing, because string order puts "9" after "12".
         */
        private String F_PayAmount;
        /**
         * The state code is held as text. StateName below is a separate field, and nothing in this
         * class keeps the two consistent.
         */
        private String F_ReservationState;
        private String F_ReservationDate;
        private String F_ReservationTime;
        private String StateName;
        private String OrderNum;
        private String OrderTypeName;
        private String F_CreatorTime;
        /**
         * The sort code is a String too, so sorting by it directly is lexical: "10" comes before
         * "2" unless it is parsed first.
         */
        private String F_SortCode;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getDoctorId() {
            return DoctorId;
        }

        public void setDoctorId(String DoctorId) {
            this.DoctorId = DoctorId;
        }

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

        public String getF_PayAmount() {
            return F_PayAmount;
        }

        public void setF_PayAmount(String F_PayAmount) {
            this.F_PayAmount = F_PayAmount;
        }

        public String getF_ReservationState() {
            return F_ReservationState;
        }

        public void setF_ReservationState(String F_ReservationState) {
            this.F_ReservationState = F_ReservationState;
        }

        public String getF_ReservationDate() {
            return F_ReservationDate;
        }

        public void setF_ReservationDate(String F_ReservationDate) {
            this.F_ReservationDate = F_ReservationDate;
        }

        public String getF_ReservationTime() {
            return F_ReservationTime;
        }

        public void setF_ReservationTime(String F_ReservationTime) {
            this.F_ReservationTime = F_ReservationTime;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public String getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(String OrderNum) {
            this.OrderNum = OrderNum;
        }

        public String getOrderTypeName() {
            return OrderTypeName;
        }

        public void setOrderTypeName(String OrderTypeName) {
            this.OrderTypeName = OrderTypeName;
        }

        public String getF_CreatorTime() {
            return F_CreatorTime;
        }

        public void setF_CreatorTime(String F_CreatorTime) {
            this.F_CreatorTime = F_CreatorTime;
        }

        public String getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(String F_SortCode) {
            this.F_SortCode = F_SortCode;
        }
    }
}
