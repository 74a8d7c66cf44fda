/*
 * Holds one reply of the consulting-room listing as a plain mutable object: an integer status
 * code, a message string and a list of ResponseBean records. Each nested record carries order,
 * reservation, payment, audit and doctor-profile values, and every one of them is a String, so any
 * date, amount or state parsing falls to the caller. Nothing is computed or checked here: each
 * setter stores what it is given and each getter hands the same value back. A fresh instance has
 * ErrCode 0 and every reference field null until a setter runs.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

import java.util.List;

public class GetMyConsultingRoom {

    /**
     * Primitive int, so an instance that was never set reads as 0 rather than null, and a caller
     * cannot tell an absent code from an explicit 0 through this field alone.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Stays null when nothing sets it, so code that iterates the records should check for null as
     * well as for an empty list.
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
     * Returns the stored list itself, not a copy, so adding or removing records through the result
     * changes this object's contents.
     */
    public List<ResponseBean> getResponse() {
        return Response;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up through
     * getResponse, and passing null clears the records.
     */
    public void setResponse(List<ResponseBean> Response) {
        this.Response = Response;
    }

    /**
     * One record of the listing, declared static so it can be created and filled without an
     * enclosing GetMyConsultingRoom instance.
     */
    public static class ResponseBean {

        /**
         * Every field of the record is a String, including those named for times, amounts and
         * states, so an absent value is null and no format is checked when a value is stored.
         */
        private String F_InvitationCode;
        private String F_StartZXTime;
        private String F_ServiceTime;
        private String F_Phone;
        private String F_Id;
        private String F_OnlineState;
        private String F_OrderNum;
        private String F_OrderPayID;
        private String F_TLID;
        private String F_DoctorID;
        private String F_DoServiceID;
        private String F_PatientID;
        private String F_ReservationDate;
        private String F_ReservationTime;
        private String F_DiseaseDescription;
        /**
         * Held as a single String, not a List, so any multi-item content stays in whatever text
         * form was set and must be split by the reader if needed.
         */
        private String F_ImgWrapList;
        private String F_PatientMessage;
        private String F_VisitType;
        private String F_DoctorDiagnosis;
        private String F_LengthOfVisit;
        private String F_ModeVisit;
        /**
         * The state, type and mark fields here and below are plain strings with no enumeration
         * behind them, so checks against expected codes are string comparisons done by callers,
         * and a null value must be handled before comparing.
         */
        private String F_ReservationState;
        private String F_PayState;
        private String F_PayType;
        /**
         * F_Payments and F_PayAmount are separate strings set independently, so nothing here keeps
         * them consistent or turns either into a number.
         */
        private String F_Payments;
        private String F_PayAmount;
        private String F_PayTime;
        private String F_OrderType;
        private String F_SortCode;
        private String F_DeleteMark;
        private String F_EnabledMark;
        private String F_Description;
        /**
         * The creator, last-modify and delete fields form pairs of a time string and a user id
         * string, and each member of a pair is set on its own.
         */
        private String F_CreatorTime;
        private String F_CreatorUserId;
        private String F_LastModifyTime;
        private String F_LastModifyUserId;
        private String F_DeleteTime;
        private String F_DeleteUserId;
        /**
         * F_DoctorID above and DoctorId here are distinct fields with independent setters; nothing
         * keeps them equal, so code reading one should not assume the other holds the same value.
         */
        private String DoctorId;
        private String DoctorName;
        private String F_HeadPortrait;
        private String F_HospitalName;
        private String F_DepartmentName;
        private String F_SubjectName;
        private String F_TitleName;
        /**
         * Kept as a String rather than a number, so any arithmetic needs a parse step that copes
         * with null and with non-numeric text.
         */
        private String EmploymentYears;
        private String F_Resume;

        /**
         * Each getter and setter pair below reads or writes only its own field; none validates,
         * trims or converts, and none touches any other field.
         */
        public String getF_InvitationCode() {
            return F_InvitationCode;
        }

        public void setF_InvitationCode(String F_InvitationCode) {
            this.F_InvitationCode = F_InvitationCode;
        }

        public String getF_StartZXTime() {
            return F_StartZXTime;
        }

        public void setF_StartZXTime(String F_StartZXTime) {
            this.F_StartZXTime = F_StartZXTime;
        }

        public String getF_ServiceTime() {
            return F_ServiceTime;
        }

        public void setF_ServiceTime(String F_ServiceTime) {
            this.F_ServiceTime = F_ServiceTime;
        }

        public String getF_Phone() {
            return F_Phone;
        }

        public void setF_Phone(String F_Phone) {
            this.F_Phone = F_Phone;
        }

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_OnlineState() {
            return F_OnlineState;
        }

        public void setF_OnlineState(String F_OnlineState) {
            this.F_OnlineState = F_OnlineState;
        }

        public String getF_OrderNum() {
            return F_OrderNum;
        }

        public void setF_OrderNum(String F_OrderNum) {
            this.F_OrderNum = F_OrderNum;
        }

        public String getF_OrderPayID() {
            return F_OrderPayID;
        }

        public void setF_OrderPayID(String F_OrderPayID) {
            this.F_OrderPayID = F_OrderPayID;
        }

        public String getF_TLID() {
            return F_TLID;
        }

        public void setF_TLID(String F_TLID) {
            this.F_TLID = F_TLID;
        }

        public String getF_DoctorID() {
            return F_DoctorID;
        }

        public void setF_DoctorID(String F_DoctorID) {
            this.F_DoctorID = F_DoctorID;
        }

        public String getF_DoServiceID() {
            return F_DoServiceID;
        }

        public void setF_DoServiceID(String F_DoServiceID) {
            this.F_DoServiceID = F_DoServiceID;
        }

        public String getF_PatientID() {
            return F_PatientID;
        }

        public void setF_PatientID(String F_PatientID) {
            this.F_PatientID = F_PatientID;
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

        public String getF_DiseaseDescription() {
            return F_DiseaseDescription;
        }

        public void setF_DiseaseDescription(String F_DiseaseDescription) {
            this.F_DiseaseDescription = F_DiseaseDescription;
        }

        public String getF_ImgWrapList() {
            return F_ImgWrapList;
        }

        public void setF_ImgWrapList(String F_ImgWrapList) {
            this.F_ImgWrapList = F_ImgWrapList;
        }

        public String getF_PatientMessage() {
            return F_PatientMessage;
        }

        public void setF_PatientMessage(String F_PatientMessage) {
            this.F_PatientMessage = F_PatientMessage;
        }

        public String getF_VisitType() {
            return F_VisitType;
        }

        public void setF_VisitType(String F_VisitType) {
            this.F_VisitType = F_VisitType;
        }

        public String getF_DoctorDiagnosis() {
            return F_DoctorDiagnosis;
        }

        public void setF_DoctorDiagnosis(String F_DoctorDiagnosis) {
            this.F_DoctorDiagnosis = F_DoctorDiagnosis;
        }

        public String getF_LengthOfVisit() {
            return F_LengthOfVisit;
        }

        public void setF_LengthOfVisit(String F_LengthOfVisit) {
            this.F_LengthOfVisit = F_LengthOfVisit;
        }

        public String getF_ModeVisit() {
            return F_ModeVisit;
        }

        public void setF_ModeVisit(String F_ModeVisit) {
            this.F_ModeVisit = F_ModeVisit;
        }

        public String getF_ReservationState() {
            return F_ReservationState;
        }

        public void setF_ReservationState(String F_ReservationState) {
            this.F_ReservationState = F_ReservationState;
        }

        public String getF_PayState() {
            return F_PayState;
        }

        public void setF_PayState(String F_PayState) {
            this.F_PayState = F_PayState;
        }

        public String getF_PayType() {
            return F_PayType;
        }

        public void setF_PayType(String F_PayType) {
            this.F_PayType = F_PayType;
        }

        public String getF_Payments() {
            return F_Payments;
        }

        public void setF_Payments(String F_Payments) {
            this.F_Payments = F_Payments;
        }

        public String getF_PayAmount() {
            return F_PayAmount;
        }

        public void setF_PayAmount(String F_PayAmount) {
            this.F_PayAmount = F_PayAmount;
        }

        public String getF_PayTime() {
            return F_PayTime;
        }

        public void setF_PayTime(String F_PayTime) {
            this.F_PayTime = F_PayTime;
        }

        public String getF_OrderType() {
            return F_OrderType;
        }

        public void setF_OrderType(String F_OrderType) {
            this.F_OrderType = F_OrderType;
        }

        public String getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(String F_SortCode) {
            this.F_SortCode = F_SortCode;
        }

        public String getF_DeleteMark() {
            return F_DeleteMark;
        }

        public void setF_DeleteMark(String F_DeleteMark) {
            this.F_DeleteMark = F_DeleteMark;
        }

        public String getF_EnabledMark() {
            return F_EnabledMark;
        }

        public void setF_EnabledMark(String F_EnabledMark) {
            this.F_EnabledMark = F_EnabledMark;
        }

        public String getF_Description() {
            return F_Description;
        }

        public void setF_Description(String F_Description) {
            this.F_Description = F_Description;
        }

        public String getF_CreatorTime() {
            return F_CreatorTime;
        }

        public void setF_CreatorTime(String F_CreatorTime) {
            this.F_CreatorTime = F_CreatorTime;
        }

        public String getF_CreatorUserId() {
            return F_CreatorUserId;
        }

        public void setF_CreatorUserId(String F_CreatorUserId) {
            this.F_CreatorUserId = F_CreatorUserId;
        }

        public String getF_LastModifyTime() {
            return F_LastModifyTime;
        }

        public void setF_LastModifyTime(String F_LastModifyTime) {
            this.F_LastModifyTime = F_LastModifyTime;
        }

        public String getF_LastModifyUserId() {
            return F_LastModifyUserId;
        }

        public void setF_LastModifyUserId(String F_LastModifyUserId) {
            this.F_LastModifyUserId = F_LastModifyUserId;
        }

        public String getF_DeleteTime() {
            return F_DeleteTime;
        }

        public void setF_DeleteTime(String F_DeleteTime) {
            this.F_DeleteTime = F_DeleteTime;
        }

        public String getF_DeleteUserId() {
            return F_DeleteUserId;
        }

        public void setF_DeleteUserId(String F_DeleteUserId) {
            this.F_DeleteUserId = F_DeleteUserId;
        }

        /**
         * Accessor names follow the field names exactly, so this pair is getDoctorId and
         * setDoctorId while the earlier pair for F_DoctorID is getF_DoctorID and setF_DoctorID.
         */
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

        public String getEmploymentYears() {
            return EmploymentYears;
        }

        public void setEmploymentYears(String EmploymentYears) {
            this.EmploymentYears = EmploymentYears;
        }

        /**
         * Like every other accessor here it passes the String through unchanged, so an empty
         * string and null stay distinct.
         */
        public String getF_Resume() {
            return F_Resume;
        }

        public void setF_Resume(String F_Resume) {
            this.F_Resume = F_Resume;
        }
    }
}
