package com.zaltalor.mobileprint.bean;

/**
 * Envelope of a content-service answer: a code and the data. ContentModel also uses it to pair
 * locally read data with a code of its own.
 */
public class HttpBean<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
