/*
 * Holds the result of the GetFindLastMedicalRecord call in ApiRequest: an error code and message
 * plus a ResponseBean with the stored record's fields. The class does no parsing or checking of
 * its own. Whatever fills it sets the fields, and callers read them back through the getters. All
 * record values, dates included, are kept as strings exactly as received, so any formatting or
 * parsing falls to the code that displays or edits them.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

import java.io.Serializable;

/**
 * Only the nested ResponseBean implements Serializable, so a record can go through Java
 * serialization on its own, without this wrapper.
 */
public class GetFindLastMedicalRecord {

    /**
     * A primitive int, so it reads 0 when nothing sets it; this class gives no meaning to
     * particular codes.
     */
    private int ErrCode;
    /**
     * Null when unset; no default text is provided.
     */
    private String ErrMsg;
    /**
     * Null when the response carried no record or was never filled, so callers must check it
     * before reading any record field.
     */
    private ResponseBean Response;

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

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    /**
     * Implements Serializable with no explicit serialVersionUID, so the JVM computes one from the
     * class shape. Adding or removing a field changes that value, and copies serialized before the
     * change will then fail to read back.
     */
    public static class ResponseBean implements Serializable{

        /**
         * Every field below is a String that starts null. Apart from F_OperationName, each getter
         * returns null for a field that was never set.
         */
        private String F_Id;
        private String F_PatientName;
        private String F_PatientID;
        /**
         * Birthday and the other date-like fields (operation, transfusion, creation, modification
         * and deletion times) are plain strings, and no format is enforced.
         */
        private String F_Birthday;
        private String F_IDNumber;
        private String F_Sex;
        private String F_PhoneNumber;
        private String F_MaritalStatus;
        private String F_EmergencyContact;
        private String F_ContactNumber;
        private String F_ContactRelationship;
        private String F_BloodType;
        private String F_EducationLevel;
        private String F_Occupation;
        private String F_SmokingHistory;
        private String F_DrinkingHistory;
        private String F_EatingHabits;
        private String F_DrugAllergyHistory;
        private String F_PastHistory;
        private String F_MedicationHistory;
        private String F_OperationName;
        private String F_OperationDate;
        private String F_TransfusionDate;
        private String F_FamilyHistory;
        private String F_GeneticHistory;
        /**
         * The delete mark, time and user are kept as received; this class does not act on them, so
         * any filtering of deleted records is left to callers.
         */
        private String F_DeleteMark;
        private String F_CreatorTime;
        private String F_CreatorUserId;
        private String F_LastModifyTime;
        private String F_LastModifyUserId;
        private String F_DeleteTime;
        private String F_DeleteUserId;
        private String F_VisitOrderID;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_PatientName() {
            return F_PatientName;
        }

        public void setF_PatientName(String F_PatientName) {
            this.F_PatientName = F_PatientName;
        }

        public String getF_PatientID() {
            return F_PatientID;
        }

        public void setF_PatientID(String F_PatientID) {
            this.F_PatientID = F_PatientID;
        }

        public String getF_VisitOrderID() {
            return F_VisitOrderID;
        }

        /**
         * The parameter is spelled with a lowercase f, so the bare F_VisitOrderID on the next line
         * names the field. Renaming the parameter to match the field would turn the line into a
         * self-assignment and leave the field unchanged.
         */
        public void setF_VisitOrderID(String f_VisitOrderID) {
            F_VisitOrderID = f_VisitOrderID;
        }

        public String getF_Birthday() {
            return F_Birthday;
        }

        public void setF_Birthday(String F_Birthday) {
            this.F_Birthday = F_Birthday;
        }

        public String getF_IDNumber() {
            return F_IDNumber;
        }

        public void setF_IDNumber(String F_IDNumber) {
            this.F_IDNumber = F_IDNumber;
        }

        public String getF_Sex() {
            return F_Sex;
        }

        public void setF_Sex(String F_Sex) {
            this.F_Sex = F_Sex;
        }

        public String getF_PhoneNumber() {
            return F_PhoneNumber;
        }

        public void setF_PhoneNumber(String F_PhoneNumber) {
            this.F_PhoneNumber = F_PhoneNumber;
        }

        public String getF_MaritalStatus() {
            return F_MaritalStatus;
        }

        public void setF_MaritalStatus(String F_MaritalStatus) {
            this.F_MaritalStatus = F_MaritalStatus;
        }

        public String getF_EmergencyContact() {
            return F_EmergencyContact;
        }

        public void setF_EmergencyContact(String F_EmergencyContact) {
            this.F_EmergencyContact = F_EmergencyContact;
        }

        public String getF_ContactNumber() {
            return F_ContactNumber;
        }

        public void setF_ContactNumber(String F_ContactNumber) {
            this.F_ContactNumber = F_ContactNumber;
        }

        public String getF_ContactRelationship() {
            return F_ContactRelationship;
        }

        public void setF_ContactRelationship(String F_ContactRelationship) {
            this.F_ContactRelationship = F_ContactRelationship;
        }

        public String getF_BloodType() {
            return F_BloodType;
        }

        public void setF_BloodType(String F_BloodType) {
            this.F_BloodType = F_BloodType;
        }

        public String getF_EducationLevel() {
            return F_EducationLevel;
        }

        public void setF_EducationLevel(String F_EducationLevel) {
            this.F_EducationLevel = F_EducationLevel;
        }

        public String getF_Occupation() {
            return F_Occupation;
        }

        public void setF_Occupation(String F_Occupation) {
            this.F_Occupation = F_Occupation;
        }

        public String getF_SmokingHistory() {
            return F_SmokingHistory;
        }

        public void setF_SmokingHistory(String F_SmokingHistory) {
            this.F_SmokingHistory = F_SmokingHistory;
        }

        public String getF_DrinkingHistory() {
            return F_DrinkingHistory;
        }

        public void setF_DrinkingHistory(String F_DrinkingHistory) {
            this.F_DrinkingHistory = F_DrinkingHistory;
        }

        public String getF_EatingHabits() {
            return F_EatingHabits;
        }

        public void setF_EatingHabits(String F_EatingHabits) {
            this.F_EatingHabits = F_EatingHabits;
        }

        public String getF_DrugAllergyHistory() {
            return F_DrugAllergyHistory;
        }

        public void setF_DrugAllergyHistory(String F_DrugAllergyHistory) {
            this.F_DrugAllergyHistory = F_DrugAllergyHistory;
        }

        public String getF_PastHistory() {
            return F_PastHistory;
        }

        public void setF_PastHistory(String F_PastHistory) {
            this.F_PastHistory = F_PastHistory;
        }

        public String getF_MedicationHistory() {
            return F_MedicationHistory;
        }

        public void setF_MedicationHistory(String F_MedicationHistory) {
            this.F_MedicationHistory = F_MedicationHistory;
        }

        public String getF_OperationName() {
            // Unlike the other getters, this one never returns null. An unset name is replaced by
            // an empty string, and that empty string is written back to the field. For example, a
            // fresh bean returns an empty string here, and the field holds it from then on until
            // setF_OperationName(null) clears it again.
            if (F_OperationName==null) {
                F_OperationName="";
            }
            return F_OperationName;
        }

        public void setF_OperationName(String F_OperationName) {
            // Accepts null, which the getter turns back into an empty string on the next read.
            this.F_OperationName = F_OperationName;
        }

        public String getF_OperationDate() {
            // Returns null when unset even though the operation name getter never does, so a
            // caller reading both must null-check only this one.
            return F_OperationDate;
        }

        public void setF_OperationDate(String F_OperationDate) {
            this.F_OperationDate = F_OperationDate;
        }

        public String getF_TransfusionDate() {
            return F_TransfusionDate;
        }

        public void setF_TransfusionDate(String F_TransfusionDate) {
            this.F_TransfusionDate = F_TransfusionDate;
        }

        public String getF_FamilyHistory() {
            return F_FamilyHistory;
        }

        public void setF_FamilyHistory(String F_FamilyHistory) {
            this.F_FamilyHistory = F_FamilyHistory;
        }

        public String getF_GeneticHistory() {
            return F_GeneticHistory;
        }

        public void setF_GeneticHistory(String F_GeneticHistory) {
            this.F_GeneticHistory = F_GeneticHistory;
        }

        public String getF_DeleteMark() {
            return F_DeleteMark;
        }

        public void setF_DeleteMark(String F_DeleteMark) {
            this.F_DeleteMark = F_DeleteMark;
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
            // Like every setter here, this stores the argument as it is, with no trimming or
            // validation.
            this.F_DeleteUserId = F_DeleteUserId;
        }
    }
}
