package com.dallatia.eagleee.modules.browser.open.bean;

/**
 * Progress of an action: status 1 started, 0 done, -1 failed (with the server's code and message).
 */
public class ThirdActionChange {
    public final int action;
    public final int status;
    /**
     * Set only by the four-argument constructor; otherwise 0 and null.
     */
    public int code;
    public String msg;

    public ThirdActionChange(int action, int status) {
        this.action = action;
        this.status = status;
    }

    public ThirdActionChange(int action, int status, int code, String msg) {
        this(action, status);
        this.code = code;
        this.msg = msg;
    }
}
