package com.dallatia.eagleee.base.network;

import com.alibaba.fastjson.JSONObject;

/**
 * One load state posted to a LiveData. Result codes: 0 loading, 1 loaded, 2 failed, 3 network
 * error.
 */
public class LoadResultCallback<T> {

    /**
     * Code, data and message are fixed at construction. Extras and the request id are set
     * afterwards.
     */
    private final int resultCode;
    private final T data;
    private final String message;
    private String mRequestId;
    private JSONObject extras;

    /**
     * For a state that carries no data or message, such as 0 (loading).
     */
    public LoadResultCallback(int resultCode) {
        this(resultCode, null, null);
    }

    public LoadResultCallback(int resultCode, T data) {
        this(resultCode, data, null);
    }

    /**
     * VMObserverWithLivedata posts null data with codes 2 and 3, with the message of the server or
     * the exception.
     */
    public LoadResultCallback(int resultCode, T data, String message) {
        this.resultCode = resultCode;
        this.data = data;
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /** What the list's server sent beside the items (e.g. "title", "show_num"), or null. */
    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }
}
