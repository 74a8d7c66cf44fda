/*
 * Holds a parsed reply whose body is a list of consultation records. ErrCode and ErrMsg sit beside
 * the Response list. Each ResponseBean repeats the doctor, hospital, payment, reservation and
 * order fields of the refund-list record and adds four free-text clinical fields: disease
 * description, past history, family history and the doctor's diagnosis. Only the record class
 * implements Serializable, so a single record can go through Java serialization and be rebuilt
 * elsewhere, but the outer reply object cannot. All record values are Strings with no parsing or
 * validation, and absent keys leave fields null.
 */
package com.pelnodor.nephrologypatient.module.doctor.network.response;

import java.io.Serializable;
import java.util.List;

public class GetConsulationList {

    /**
     * As an int, it defaults to 0 when the reply leaves it out, which looks the same as an
     * explicit 0.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null if the reply lacks the key, otherwise the list as parsed. getResponse hands out this
     * same instance, so edits through it change this object.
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
     * Every field is a String, so the whole record serializes with no extra work. It declares no
     * serialVersionUID, so the JVM computes one from the class shape. Adding or removing a field
     * therefore makes copies serialized earlier fail to read back with InvalidClassException.
     */
    public static class ResponseBean implements Serializable{

        private String F_Id;
        private String DoctorId;
        private String DoctorName;
        private String F_HeadPortrait;
        private String F_HospitalName;
        private String F_DepartmentName;
        private String F_SubjectName;
        private String F_TitleName;
        /**
         * The amount is text. A value like "0.01" has to be parsed to BigDecimal before
         * arithmetic, because a double cannot hold it exactly.
         */
        private String F_PayAmount;
        private String F_ReservationState;
        /**
         * Date and time are split across two Strings, so one moment needs both fields, and their
         * format is whatever the reply contains.
         */
        private String F_ReservationDate;
        private String F_ReservationTime;
        /**
         * These four clinical text fields are the only ones this record has beyond the refund-list
         * record. Any of them may be long or null, and nothing here trims or limits them.
         */
        private String F_DiseaseDescription;
        private String F_PastHistory;
        private String F_FamilyHistory;
        private String F_DoctorDiagnosis;
        private String StateName;
        private String OrderNum;
        private String OrderTypeName;
        private String F_CreatorTime;
        /**
         * The sort code is text, so ordering by it without parsing is lexical: "10" sorts before
         * "9".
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

        public String getF_DiseaseDescription() {
            return F_DiseaseDescription;
        }

        public void setF_DiseaseDescription(String F_DiseaseDescription) {
            this.F_DiseaseDescription = F_DiseaseDescription;
        }

        public String getF_PastHistory() {
            return F_PastHistory;
        }

        public void setF_PastHistory(String F_PastHistory) {
            this.F_PastHistory = F_PastHistory;
        }

        public String getF_FamilyHistory() {
            return F_FamilyHistory;
        }

        public void setF_FamilyHistory(String F_FamilyHistory) {
            this.F_FamilyHistory = F_FamilyHistory;
        }

        public String getF_DoctorDiagnosis() {
            return F_DoctorDiagnosis;
        }

        public void setF_DoctorDiagnosis(String F_DoctorDiagnosis) {
            this.F_DoctorDiagnosis = F_DoctorDiagnosis;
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
