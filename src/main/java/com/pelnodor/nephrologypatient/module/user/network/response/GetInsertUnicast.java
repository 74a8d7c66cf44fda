/*
 * Wraps an error code and a message only; the int field starts at 0 and the string at null until
 * set.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

public class GetInsertUnicast {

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
