package com.tormeria.framework.common;

/**
 * Stand-in for the maker's framework class of the same name, which can't be had: the JSON body of
 * every answer, a code, a message and the data. Jackson writes and reads it through the no-argument
 * constructor and the getters and setters.
 */
public class ResultInfo<T> {
    /**
     * 成功
     */
    public static final int SUCCEED = 200;
    /**
     * 失败
     */
    public static final int ERROR = 500;

    private int code;
    private String message;
    private T data;

    public ResultInfo() {
    }

    public ResultInfo(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResultInfo{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
