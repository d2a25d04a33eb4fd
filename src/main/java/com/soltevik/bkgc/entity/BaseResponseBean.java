/*
 * Generic response envelope: an int error code, a message and a payload of type T, each stored and
 * returned unchanged by its accessors; errCode reads 0 until set.
 */
package com.soltevik.bkgc.entity;

public class BaseResponseBean<T> {
    private int errCode;
    private String errMsg;
    private T data;

    public T getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
