/*
 * Holds a response made of an error code, an error message and a list of ResponseBean entries,
 * each with profile strings and its own list of MGPrivilegeBean service entries. No method does
 * more than store or return a field, so nothing is checked or converted. Every value except
 * ErrCode stays a String that callers must read themselves. Setters keep the list they are given
 * and getters return that same list, so changes made through one reference show through the other.
 */
package com.pelnodor.nephrologypatient.module.doctor.network.response;

import java.util.List;

public class GetFindDoctorObj {

	/**
	 * A primitive int, so it reads 0 when it was never set; a missing code looks the same as a
	 * code of 0.
	 */
	private int ErrCode;
	private String ErrMsg;
	/**
	 * Null until setResponse stores a list; getResponse hands back that same list, not a copy.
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
	 * One Response entry; all twelve scalar fields are Strings, so price, follow and online values
	 * need parsing before any comparison or arithmetic.
	 */
	public static class ResponseBean {

		private String F_Id;
		private String F_UserName;
		private String F_HeadPortrait;
		private String F_Introduce;
		private String F_HospitalName;
		private String F_DepartmentName;
		private String F_SubjectName;
		private String F_TitleName;
		/**
		 * Held as text, so sorting doctors by it with plain string order would put "10" before "9"
		 * unless it is parsed first.
		 */
		private String MinimumPrice;
		private String ISFollow;
		private String F_BeGoodAt;
		private String F_OnlineState;
		/**
		 * Null unless setMGPrivilege stores a list; the getter returns that same reference.
		 */
		private List<MGPrivilegeBean> MGPrivilege;

		public String getF_BeGoodAt() {
			return F_BeGoodAt;
		}

		public void setF_BeGoodAt(String f_BeGoodAt) {
			F_BeGoodAt = f_BeGoodAt;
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

		public String getMinimumPrice() {
			return MinimumPrice;
		}

		public void setMinimumPrice(String MinimumPrice) {
			this.MinimumPrice = MinimumPrice;
		}

		public List<MGPrivilegeBean> getMGPrivilege() {
			return MGPrivilege;
		}

		public void setMGPrivilege(List<MGPrivilegeBean> MGPrivilege) {
			this.MGPrivilege = MGPrivilege;
		}

		public String getF_OnlineState() {
			return F_OnlineState;
		}

		public void setF_OnlineState(String f_OnlineState) {
			F_OnlineState = f_OnlineState;
		}

		/**
		 * One MGPrivilege entry; its five fields are all Strings, including F_ServicePrice and
		 * F_SingleTimes, so any sum or count built from them needs parsing first.
		 */
		public static class MGPrivilegeBean {

			private String F_ServiceName;
			private String F_ServicePrice;
			private String F_SingleTimes;
			private String F_IsServiceManage;
			private String F_ConsultingMode;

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
				this.F_IsServiceManage = f_IsServiceManage;
			}

			public String getF_ConsultingMode() {
				return F_ConsultingMode;
			}

			public void setF_ConsultingMode(String f_ConsultingMode) {
				this.F_ConsultingMode = f_ConsultingMode;
			}
		}
	}
}
