/*
 * Holds a reply that lists visit orders: an integer error code, a message and a list of order
 * records. Each record has an id, order and visit types, a reservation date and time, a patient
 * message and a doctor diagnosis. The accessors store and return values directly, with no checks
 * or conversion.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

import java.util.List;

public class GetVisitOrderListByPatIDObj {

    private int ErrCode;
    private String ErrMsg;
    /**
     * Unlike the single-record replies, Response is a list here. It is null until set, which is
     * not the same as an empty list, so code that iterates it must check for null.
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
     * Returns the stored list itself, so changes made through the returned list change this
     * object's contents too.
     */
    public List<ResponseBean> getResponse() {
        return Response;
    }

    public void setResponse(List<ResponseBean> Response) {
        this.Response = Response;
    }

    public static class ResponseBean {

        private String F_Id;
        /**
         * Order and visit types are text codes whose values are not listed here.
         */
        private String F_OrderType;
        /**
         * Date and time are kept as two separate strings, and combining them into one moment is
         * left to the reader of this object.
         */
        private String F_ReservationDate;
        private String F_ReservationTime;
        private String F_PatientMessage;
        private String F_DoctorDiagnosis;
        private String F_VisitType;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String f_Id) {
            F_Id = f_Id;
        }

        public String getF_OrderType() {
            return F_OrderType;
        }

        public void setF_OrderType(String f_OrderType) {
            F_OrderType = f_OrderType;
        }

        public String getF_ReservationDate() {
            return F_ReservationDate;
        }

        public void setF_ReservationDate(String f_ReservationDate) {
            F_ReservationDate = f_ReservationDate;
        }

        public String getF_ReservationTime() {
            return F_ReservationTime;
        }

        public void setF_ReservationTime(String f_ReservationTime) {
            F_ReservationTime = f_ReservationTime;
        }

        public String getF_PatientMessage() {
            return F_PatientMessage;
        }

        public void setF_PatientMessage(String f_PatientMessage) {
            F_PatientMessage = f_PatientMessage;
        }

        public String getF_DoctorDiagnosis() {
            return F_DoctorDiagnosis;
        }

        public void setF_DoctorDiagnosis(String f_DoctorDiagnosis) {
            F_DoctorDiagnosis = f_DoctorDiagnosis;
        }

        public String getF_VisitType() {
            return F_VisitType;
        }

        public void setF_VisitType(String f_VisitType) {
            F_VisitType = f_VisitType;
        }
    }
}
