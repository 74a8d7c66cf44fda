/*
 * Holds a response made of an error code, a message and a list of ResponseBean days. Each day
 * carries two descriptive strings and an ArrayList of Datetime slots. Datetime is declared beside
 * ResponseBean rather than inside it, and no method does more than store or return a field.
 */
package com.pelnodor.nephrologypatient.module.doctor.network.response;

import java.util.ArrayList;
import java.util.List;

public class GetPaReservationDateObj {

	/**
	 * Reads 0 when never set, since it is a primitive int.
	 */
	private int ErrCode;
	private String ErrMsg;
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

		/**
		 * Declared as ArrayList rather than List, so setDatetimelist accepts only an ArrayList; it
		 * is null until set.
		 */
		private ArrayList<Datetime> datetimelist;

		private String dateinfor;
		private String dateday;

		public String getDateinfor() {
			return dateinfor;
		}

		public void setDateinfor(String dateinfor) {
			this.dateinfor = dateinfor;
		}

		public String getDateday() {
			return dateday;
		}

		public void setDateday(String dateday) {
			this.dateday = dateday;
		}

		public ArrayList<Datetime> getDatetimelist() {
			return datetimelist;
		}

		public void setDatetimelist(ArrayList<Datetime> datetimelist) {
			this.datetimelist = datetimelist;
		}

	}

	public static class Datetime {
		private String F_Id;
		private String F_TLID;
		private String F_SetDate;
		private String F_SetTime;
		/**
		 * The only int in Datetime and 0 when never set, while the id, date and time values stay
		 * Strings.
		 */
		private int IsState;

		public String getF_Id() {
			return F_Id;
		}

		public void setF_Id(String f_Id) {
			F_Id = f_Id;
		}

		public String getF_TLID() {
			return F_TLID;
		}

		public void setF_TLID(String f_TLID) {
			F_TLID = f_TLID;
		}

		public String getF_SetDate() {
			return F_SetDate;
		}

		public void setF_SetDate(String f_SetDate) {
			F_SetDate = f_SetDate;
		}

		public String getF_SetTime() {
			return F_SetTime;
		}

		public void setF_SetTime(String f_SetTime) {
			F_SetTime = f_SetTime;
		}

		public int getIsState() {
			return IsState;
		}

		public void setIsState(int isState) {
			IsState = isState;
		}

	}
}
