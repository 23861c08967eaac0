package com.zaltalor.mobileprint.base;

/**
 * Result callback that a model hands back to its presenter: onSuccess with a step or result code
 * and its data, onFailure with an error code and message.
 */
public abstract class RequestCallBack {

    public abstract void onSuccess(String url, Object obj);

    public abstract void onFailure(int requestCode, String msg);
}
