package com.dallatia.eagleee.base.network;

import com.alibaba.fastjson.JSONObject;

/**
 * One load state posted to a LiveData. Result codes: 0 loading, 1 loaded, 2 failed, 3 network
 * error.
 */
public class LoadResultCallback<T> {

    private final int mResultCode;
    private final T mData;
    private final String mMessage;
    private String mRequestId;
    private JSONObject mExtras;

    public LoadResultCallback(int resultCode) {
        this(resultCode, null, null);
    }

    public LoadResultCallback(int resultCode, T data) {
        this(resultCode, data, null);
    }

    public LoadResultCallback(int resultCode, T data, String message) {
        mResultCode = resultCode;
        mData = data;
        mMessage = message;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public T getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    /** What the list's server sent beside the items (e.g. "title", "show_num"), or null. */
    public JSONObject getExtras() {
        return mExtras;
    }

    public void setExtras(JSONObject extras) {
        mExtras = extras;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }
}
