/*
 * Holds the parsed reply for one doctor's detail request. ErrCode and ErrMsg sit beside a single
 * ResponseBean rather than a list. That bean carries the doctor's profile text, hospital
 * placement, follow status and count, online state, minimum price, phone, and a list of
 * MGPrivilegeBean service entries. Each service entry has its own id, name, price, consulting
 * mode, single-times value and F_IsServiceManage flag, separate from the doctor-level flag of the
 * same name. Every value is a String, counts and prices included, and nothing is validated, so
 * missing keys leave fields null.
 */
package com.pelnodor.nephrologypatient.module.doctor.network.response;

import java.util.List;

public class GetDoctorDetailObj {

    /**
     * Defaults to 0 when absent, so a 0 here may mean either that 0 was sent or that nothing was.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * A single object, not a list. It is null when the reply has no Response, so a chain like
     * getResponse().getF_Id() needs a null check first.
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

    public static class ResponseBean {

        private String F_Id;
        private String F_UserName;
        private String F_HeadPortrait;
        private String F_InvitationCode;
        private String F_Introduce;
        private String F_HospitalName;
        private String F_DepartmentName;
        private String F_SubjectName;
        private String F_TitleName;
        /**
         * The follow state is text. Test it with equals against the exact string in the reply,
         * because == compares references.
         */
        private String ISFollow;
        /**
         * Held as one String. Splitting it into separate entries is left to the caller.
         */
        private String F_ImgWrapList;
        private String F_BeGoodAt;
        private String F_Resume;
        /**
         * A price held as text. Parse it before comparing, because "100" sorts before "99" as
         * strings.
         */
        private String MinimumPrice;
        /**
         * This is the doctor-level flag. Each MGPrivilegeBean has its own value under the same
         * name, and the two are read through different getters.
         */
        private String F_IsServiceManage;
        private String F_OnlineState;
        /**
         * The count is text, so updating it locally means parsing, for example "41" to 41, adding
         * 1, and writing back "42".
         */
        private String FollowNum;
        private String F_Phone;
        /**
         * Null when the key is missing, and possibly empty. Each element holds one service's id,
         * name, price and mode.
         */
        private List<MGPrivilegeBean> MGPrivilege;

        public String getF_Phone() {
            return F_Phone;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * assignment writes the field without needing "this."
         */
        public void setF_Phone(String f_Phone) {
            F_Phone = f_Phone;
        }

        public String getF_IsServiceManage() {
            return F_IsServiceManage;
        }

        public void setF_IsServiceManage(String f_IsServiceManage) {
            F_IsServiceManage = f_IsServiceManage;
        }

        public String getF_OnlineState() {
            return F_OnlineState;
        }

        public void setF_OnlineState(String f_OnlineState) {
            F_OnlineState = f_OnlineState;
        }

        public String getFollowNum() {
            return FollowNum;
        }

        public void setFollowNum(String followNum) {
            FollowNum = followNum;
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

        public String getF_HeadPortrait() {
            return F_HeadPortrait;
        }

        public void setF_HeadPortrait(String F_HeadPortrait) {
            this.F_HeadPortrait = F_HeadPortrait;
        }

        public String getF_InvitationCode() {
            return F_InvitationCode;
        }

        public void setF_InvitationCode(String f_InvitationCode) {
            F_InvitationCode = f_InvitationCode;
        }

        public String getF_Introduce() {
            return F_Introduce;
        }

        public void setF_Introduce(String F_Introduce) {
            this.F_Introduce = F_Introduce;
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

        public String getISFollow() {
            return ISFollow;
        }

        public void setISFollow(String ISFollow) {
            this.ISFollow = ISFollow;
        }

        public String getF_ImgWrapList() {
            return F_ImgWrapList;
        }

        public void setF_ImgWrapList(String F_ImgWrapList) {
            this.F_ImgWrapList = F_ImgWrapList;
        }

        public String getF_BeGoodAt() {
            return F_BeGoodAt;
        }

        public void setF_BeGoodAt(String F_BeGoodAt) {
            this.F_BeGoodAt = F_BeGoodAt;
        }

        public String getF_Resume() {
            return F_Resume;
        }

        public void setF_Resume(String F_Resume) {
            this.F_Resume = F_Resume;
        }

        public String getMinimumPrice() {
            return MinimumPrice;
        }

        public void setMinimumPrice(String MinimumPrice) {
            this.MinimumPrice = MinimumPrice;
        }

        /**
         * Returns the held list itself, so adding or removing through it alters this bean.
         */
        public List<MGPrivilegeBean> getMGPrivilege() {
            return MGPrivilege;
        }

        public void setMGPrivilege(List<MGPrivilegeBean> MGPrivilege) {
            this.MGPrivilege = MGPrivilege;
        }

        /**
         * Static, so service entries can be created without an enclosing ResponseBean instance.
         */
        public static class MGPrivilegeBean {

            private String F_SId;
            private String F_ServiceName;
            /**
             * The per-service price is text. Add prices only after parsing: "30" + "20"
             * concatenates to "3020", but the parsed values sum to 50.
             */
            private String F_ServicePrice;
            private String F_ConsultingMode;
            /**
             * Kept as text even when it holds a number, so parse it before counting with it.
             */
            private String F_SingleTimes;
            private String F_IsServiceManage;

            public String getF_SId() {
                return F_SId;
            }

            public void setF_SId(String F_SId) {
                this.F_SId = F_SId;
            }

            public String getF_ServiceName() {
                return F_ServiceName;
            }

            public void setF_ServiceName(String F_ServiceName) {
                this.F_ServiceName = F_ServiceName;
            }

            public String getF_ServicePrice() {
                return F_ServicePrice;
            }

            public void setF_ServicePrice(String F_ServicePrice) {
                this.F_ServicePrice = F_ServicePrice;
            }

            public String getF_ConsultingMode() {
                return F_ConsultingMode;
            }

            public void setF_ConsultingMode(String f_ConsultingMode) {
                F_ConsultingMode = f_ConsultingMode;
            }

            public String getF_SingleTimes() {
                return F_SingleTimes;
            }

            public void setF_SingleTimes(String f_SingleTimes) {
                F_SingleTimes = f_SingleTimes;
            }

            public String getF_IsServiceManage() {
                return F_IsServiceManage;
            }

            public void setF_IsServiceManage(String f_IsServiceManage) {
                F_IsServiceManage = f_IsServiceManage;
            }
        }
    }
}
