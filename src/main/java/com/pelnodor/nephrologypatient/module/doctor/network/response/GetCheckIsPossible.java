/*
 * Holds a response with only an error code and message, so the check's outcome is carried by
 * ErrCode alone; if the key is absent, ErrCode stays 0.
 */
package com.pelnodor.nephrologypatient.module.doctor.network.response;

public class GetCheckIsPossible {

    private int ErrCode;
    private String ErrMsg;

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
}
