package com.dallatia.eagleee.bisns.message.bean;

/**
 * A request's outcome for live data: whether it succeeded, its data and the server code (0 when
 * none was given).
 */
public class CommonLiveDataEntity<T> {

    public final boolean success;
    public final T data;
    public final int code;

    /**
     * The code defaults to 0, so a 0 cannot tell a missing server code from a real code 0.
     */
    public CommonLiveDataEntity(boolean success, T data) {
        this(success, data, 0);
    }

    public CommonLiveDataEntity(boolean success, T data, int code) {
        this.success = success;
        this.data = data;
        this.code = code;
    }
}
