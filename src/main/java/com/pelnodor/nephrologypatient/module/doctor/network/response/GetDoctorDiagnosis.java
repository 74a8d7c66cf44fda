/*
 * Holds a response with an error code and message, plus a list of entries that each carry one
 * F_DoctorDiagnosis text.
 */
package com.pelnodor.nephrologypatient.module.doctor.network.response;

import java.util.List;

public class GetDoctorDiagnosis {

    private int ErrCode;
    private String ErrMsg;
    /**
     * A list, so one response can carry several diagnoses; a field-based parser leaves it null
     * when the key is absent.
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

    public static class ResponseBean {

        private String F_DoctorDiagnosis;

        public String getF_DoctorDiagnosis() {
            return F_DoctorDiagnosis;
        }

        public void setF_DoctorDiagnosis(String F_DoctorDiagnosis) {
            this.F_DoctorDiagnosis = F_DoctorDiagnosis;
        }
    }
}
