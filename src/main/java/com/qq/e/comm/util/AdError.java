/*
 * Holds an ad error code and message set by the two-argument constructor; the no-argument
 * constructor leaves them at 0 and null.
 */
package com.qq.e.comm.util;

public class AdError {
    public int YWFdoX;
    public String aeAvuyw;

    public AdError() {
    }

    public AdError(int errorCode, String errorMsg) {
        this.YWFdoX = errorCode;
        this.aeAvuyw = errorMsg;
    }

    public int getErrorCode() {
        return this.YWFdoX;
    }

    public String getErrorMsg() {
        return this.aeAvuyw;
    }
}
