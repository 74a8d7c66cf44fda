/*
 * Holds a parsed user-info reply made of an integer error code, an error message and one nested
 * record of profile and account fields. Each field is a private value with a matching getter and
 * setter, so an instance is filled either field by field or by a name-matching mapper, then read
 * back. Nothing here checks, converts or links values. Response stays null until setResponse is
 * called, and every field of ResponseBean stays null until it is set.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

/**
 * The three envelope fields are independent: a nonzero code does not clear Response, and a zero
 * code does not ensure that Response is set.
 */
public class GetUserInfoObj {

    /**
     * As a primitive int, ErrCode reads 0 when never set, so an unfilled object looks the same as
     * one that carries code 0.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Holds a single record rather than a list, and is null until assigned.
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
     * Static nested, so it can be created without an outer instance. Every field is a String,
     * including those named for ages, counts, times and codes, so any numeric or date use needs
     * parsing by the caller, and any of them may be null.
     */
    public static class ResponseBean {

        /**
         * Field names keep their exact capitalized F_ spelling, matching the getter names. A
         * mapper that matches by field name depends on this spelling, so renaming one field would
         * leave it silently null.
         */
        private String F_Id;
        private String F_UserName;
        private String F_NickName;
        private String F_Password;
        private String F_Secretkey;
        private String F_Mailbox;
        private String F_Sex;
        private String F_Phone;
        private String F_QQ;
        private String F_WeChat;
        private String F_Province;
        private String F_City;
        private String F_Area;
        private String F_Address;
        private String F_UserLevel;
        private String F_UserLevelCode;
        private String F_PayPass;
        private String F_LoginNumber;
        private String F_PreviousVisitTime;
        private String F_LastLogin;
        private String F_DeleteMark;
        private String F_EnabledMark;
        private String F_Description;
        private String F_CreatorTime;
        private String F_CreatorUserId;
        private String F_LastModifyTime;
        private String F_LastModifyUserId;
        private String F_DeleteTime;
        private String F_DeleteUserId;
        /**
         * Age and birthday are stored separately as text, and nothing here keeps the two
         * consistent with each other.
         */
        private String F_Age;
        private String F_Birthday;
        private String F_InvitationCode;
        private String F_HeadPortrait;
        private String F_SortCode;
        private  String F_Occupation;//职业

        /**
         * Setters whose parameter is named with a lowercase f_ assign without this. This works
         * only because the parameter differs in case from the field. Giving the parameter the
         * field's exact name would need this., as the other setters use.
         */
        public String getF_InvitationCode() {
            return F_InvitationCode;
        }

        public void setF_InvitationCode(String f_InvitationCode) {
            F_InvitationCode = f_InvitationCode;
        }

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_UserName() {
            return F_UserName;
        }

        public void setF_UserName(String F_UserName) {
            this.F_UserName = F_UserName;
        }

        public String getF_NickName() {
            return F_NickName;
        }

        public void setF_NickName(String F_NickName) {
            this.F_NickName = F_NickName;
        }

        public String getF_Password() {
            return F_Password;
        }

        public void setF_Password(String F_Password) {
            this.F_Password = F_Password;
        }

        public String getF_Secretkey() {
            return F_Secretkey;
        }

        public void setF_Secretkey(String F_Secretkey) {
            this.F_Secretkey = F_Secretkey;
        }

        public String getF_Mailbox() {
            return F_Mailbox;
        }

        public void setF_Mailbox(String F_Mailbox) {
            this.F_Mailbox = F_Mailbox;
        }

        public String getF_Birthday() {
            return F_Birthday;
        }

        public void setF_Birthday(String f_Birthday) {
            F_Birthday = f_Birthday;
        }

        /**
         * Returns the age as text, for example "30". Integer.parseInt on it throws
         * NumberFormatException for non-numeric text, and a null value must be checked before
         * parsing.
         */
        public String getF_Age() {
            return F_Age;
        }

        public void setF_Age(String f_Age) {
            F_Age = f_Age;
        }

        public String getF_Sex() {
            return F_Sex;
        }

        public void setF_Sex(String f_Sex) {
            F_Sex = f_Sex;
        }

        public String getF_Phone() {
            return F_Phone;
        }

        public void setF_Phone(String F_Phone) {
            this.F_Phone = F_Phone;
        }

        public String getF_QQ() {
            return F_QQ;
        }

        public void setF_QQ(String F_QQ) {
            this.F_QQ = F_QQ;
        }

        public String getF_WeChat() {
            return F_WeChat;
        }

        public void setF_WeChat(String F_WeChat) {
            this.F_WeChat = F_WeChat;
        }

        public String getF_Province() {
            return F_Province;
        }

        public void setF_Province(String F_Province) {
            this.F_Province = F_Province;
        }

        public String getF_City() {
            return F_City;
        }

        public void setF_City(String F_City) {
            this.F_City = F_City;
        }

        public String getF_Area() {
            return F_Area;
        }

        public void setF_Area(String F_Area) {
            this.F_Area = F_Area;
        }

        public String getF_Address() {
            return F_Address;
        }

        public void setF_Address(String F_Address) {
            this.F_Address = F_Address;
        }

        public String getF_UserLevel() {
            return F_UserLevel;
        }

        public void setF_UserLevel(String F_UserLevel) {
            this.F_UserLevel = F_UserLevel;
        }

        public String getF_UserLevelCode() {
            return F_UserLevelCode;
        }

        public void setF_UserLevelCode(String F_UserLevelCode) {
            this.F_UserLevelCode = F_UserLevelCode;
        }

        public String getF_PayPass() {
            return F_PayPass;
        }

        public void setF_PayPass(String F_PayPass) {
            this.F_PayPass = F_PayPass;
        }

        /**
         * The login number is also text, so comparing two values as strings orders "10" before
         * "9". A numeric comparison needs parsing first.
         */
        public String getF_LoginNumber() {
            return F_LoginNumber;
        }

        public void setF_LoginNumber(String F_LoginNumber) {
            this.F_LoginNumber = F_LoginNumber;
        }

        public String getF_PreviousVisitTime() {
            return F_PreviousVisitTime;
        }

        public void setF_PreviousVisitTime(String F_PreviousVisitTime) {
            this.F_PreviousVisitTime = F_PreviousVisitTime;
        }

        public String getF_LastLogin() {
            return F_LastLogin;
        }

        public void setF_LastLogin(String F_LastLogin) {
            this.F_LastLogin = F_LastLogin;
        }

        public String getF_HeadPortrait() {
            return F_HeadPortrait;
        }

        public void setF_HeadPortrait(String f_HeadPortrait) {
            F_HeadPortrait = f_HeadPortrait;
        }

        /**
         * The sort code is text too, so sorting by String comparison gives lexical order, with "2"
         * placed after "10".
         */
        public String getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(String F_SortCode) {
            this.F_SortCode = F_SortCode;
        }

        /**
         * The delete and enabled marks arrive as strings, so a check must compare text rather than
         * test a boolean. The set of values they take is not defined here.
         */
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

        /**
         * Creator, modifier and delete times are unparsed strings. Their format is whatever was
         * stored, and this class does no date handling.
         */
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
         * Like every other accessor pair, this one does no null check, so setF_Occupation(null)
         * simply clears the value.
         */
        public String getF_Occupation() {
            return F_Occupation;
        }

        public void setF_Occupation(String f_Occupation) {
            F_Occupation = f_Occupation;
        }
    }
}
