/*
 * isSuccess only compares code with SUCCESS_CODE. An instance made with the no-argument
 * constructor that never gets a code starts at 0 and so counts as success. result takes the
 * caller's type T and may be null even on success.
 */
package com.cylelix.jiaenterfaces.utils.net;

/**
 * The server's reply envelope: {"code": 0, "message": "...", "result": ...}. Code 0 is success.
 */
public class BaseData<T> {

    public static final int SUCCESS_CODE = 0;

    private int code;
    private String message;
    private T result;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
