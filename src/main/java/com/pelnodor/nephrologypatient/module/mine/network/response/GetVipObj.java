/*
 * Holds one server reply listing membership ranks: an error code, a message and ResponseBean rows.
 * Each row has a rank's name, value amount, description, power, effective months and sort code,
 * plus its own list of privilege entries. Data moves only through getters and setters, which store
 * and return references as given, with no validation or conversion.
 */
package com.pelnodor.nephrologypatient.module.mine.network.response;

import java.util.List;

public class GetVipObj {

    /**
     * As an int this reads 0 until set, so an unset code looks the same as a stored 0.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set; the getter hands back this same list instance rather than a copy.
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
     * Amount, months and sort code are all Strings here. Compared as text, "10" sorts before "9",
     * so convert them to numbers before any numeric ordering or arithmetic.
     */
    public static class ResponseBean {

        private String F_Id;
        private String F_RankName;
        private String F_ValueAmount;
        private String F_Description;
        private String F_RankPower;
        private String F_EffectiveMonth;
        private String F_SortCode;
        /**
         * Nested privilege list for this rank. It is null until set, and it is whatever list the
         * caller stored, not a copy.
         */
        private List<MGPrivilegeBean> MGPrivilege;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_RankName() {
            return F_RankName;
        }

        public void setF_RankName(String F_RankName) {
            this.F_RankName = F_RankName;
        }

        public String getF_ValueAmount() {
            return F_ValueAmount;
        }

        public void setF_ValueAmount(String F_ValueAmount) {
            this.F_ValueAmount = F_ValueAmount;
        }

        public String getF_Description() {
            return F_Description;
        }

        public void setF_Description(String F_Description) {
            this.F_Description = F_Description;
        }

        public String getF_RankPower() {
            return F_RankPower;
        }

        public void setF_RankPower(String F_RankPower) {
            this.F_RankPower = F_RankPower;
        }

        public String getF_EffectiveMonth() {
            return F_EffectiveMonth;
        }

        public void setF_EffectiveMonth(String F_EffectiveMonth) {
            this.F_EffectiveMonth = F_EffectiveMonth;
        }

        public String getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(String F_SortCode) {
            this.F_SortCode = F_SortCode;
        }

        public List<MGPrivilegeBean> getMGPrivilege() {
            return MGPrivilege;
        }

        public void setMGPrivilege(List<MGPrivilegeBean> MGPrivilege) {
            this.MGPrivilege = MGPrivilege;
        }

        /**
         * One privilege of a rank, held as a name and a description, both plain text with no
         * reference back to the owning rank.
         */
        public static class MGPrivilegeBean {

            private String F_Privilege;
            private String F_Description;

            public String getF_Privilege() {
                return F_Privilege;
            }

            public void setF_Privilege(String F_Privilege) {
                this.F_Privilege = F_Privilege;
            }

            public String getF_Description() {
                return F_Description;
            }

            public void setF_Description(String F_Description) {
                this.F_Description = F_Description;
            }
        }
    }
}
