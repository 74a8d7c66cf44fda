/*
 * Holds a response made of an error code, a message and a list of ResponseBean order rows. Each
 * row is a flat record of sixteen String fields covering doctor, hospital, payment, state, time
 * and order-number text. It has no behaviour: setters store references, getters return them, and
 * nothing is validated, parsed or converted.
 */
package com.pelnodor.nephrologypatient.module.doctor.network.response;

import java.util.List;

public class GetVisitOrderListByPa {

	/**
	 * A primitive int, so it reads 0 when it was never set, the same as an explicit 0.
	 */
	private int ErrCode;
	private String ErrMsg;
	/**
	 * Null until set; getResponse returns the stored list itself, so edits through it change this
	 * object.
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

	public void setResponse(List<ResponseBean> response) {
		Response = response;
	}

	public static class ResponseBean {

		private String F_Id;
		/**
		 * DoctorName, StateName, OrderNum and OrderTypeName have no F_ prefix, unlike the other
		 * fields; each is kept as it stands, along with its accessor pair.
		 */
		private String DoctorName;
		private String F_HeadPortrait;
		private String F_HospitalName;
		private String F_DepartmentName;
		private String F_SubjectName;
		private String F_TitleName;
		/**
		 * F_PayAmount, F_SortCode and the time and date fields are Strings, so ordering rows by
		 * amount or sort code needs parsing: in plain string order "10" sorts before "9".
		 */
		private String F_PayAmount;
		/**
		 * F_ReservationState and StateName are separate Strings; each setter changes only its own
		 * field, so nothing here keeps the two consistent.
		 */
		private String F_ReservationState;
		private String StateName;
		private String F_CreatorTime;
		private String F_SortCode;
		private String F_ReservationTime;
		private String F_ReservationDate;
		private String OrderNum;
		private String OrderTypeName;

		public String getF_Id() {
			return F_Id;
		}

		public void setF_Id(String f_Id) {
			F_Id = f_Id;
		}

		public String getDoctorName() {
			return DoctorName;
		}

		public void setDoctorName(String doctorName) {
			DoctorName = doctorName;
		}

		public String getF_HeadPortrait() {
			return F_HeadPortrait;
		}

		public void setF_HeadPortrait(String f_HeadPortrait) {
			F_HeadPortrait = f_HeadPortrait;
		}

		public String getF_HospitalName() {
			return F_HospitalName;
		}

		public void setF_HospitalName(String f_HospitalName) {
			F_HospitalName = f_HospitalName;
		}

		public String getF_DepartmentName() {
			return F_DepartmentName;
		}

		public void setF_DepartmentName(String f_DepartmentName) {
			F_DepartmentName = f_DepartmentName;
		}

		public String getF_SubjectName() {
			return F_SubjectName;
		}

		public void setF_SubjectName(String f_SubjectName) {
			F_SubjectName = f_SubjectName;
		}

		public String getF_TitleName() {
			return F_TitleName;
		}

		public void setF_TitleName(String f_TitleName) {
			F_TitleName = f_TitleName;
		}

		public String getF_PayAmount() {
			return F_PayAmount;
		}

		public void setF_PayAmount(String f_PayAmount) {
			F_PayAmount = f_PayAmount;
		}

		public String getF_ReservationState() {
			return F_ReservationState;
		}

		public void setF_ReservationState(String f_ReservationState) {
			F_ReservationState = f_ReservationState;
		}

		public String getStateName() {
			return StateName;
		}

		public void setStateName(String stateName) {
			StateName = stateName;
		}

		public String getF_CreatorTime() {
			return F_CreatorTime;
		}

		public void setF_CreatorTime(String f_CreatorTime) {
			F_CreatorTime = f_CreatorTime;
		}

		public String getF_SortCode() {
			return F_SortCode;
		}

		public void setF_SortCode(String f_SortCode) {
			F_SortCode = f_SortCode;
		}

		public String getF_ReservationTime() {
			return F_ReservationTime;
		}

		public void setF_ReservationTime(String f_ReservationTime) {
			F_ReservationTime = f_ReservationTime;
		}

		public String getF_ReservationDate() {
			return F_ReservationDate;
		}

		public void setF_ReservationDate(String f_ReservationDate) {
			F_ReservationDate = f_ReservationDate;
		}

		public String getOrderNum() {
			return OrderNum;
		}

		public void setOrderNum(String orderNum) {
			OrderNum = orderNum;
		}

		public String getOrderTypeName() {
			return OrderTypeName;
		}

		public void setOrderTypeName(String orderTypeName) {
			OrderTypeName = orderTypeName;
		}
	}
}
