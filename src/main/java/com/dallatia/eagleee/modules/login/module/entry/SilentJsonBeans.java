/*
 * Holds the silent account's flag, sid, user source and profile, each filled only through its own
 * setter.
 */
package com.dallatia.eagleee.modules.login.module.entry;

/**
 * The device's silent account as the login view model reads it.
 */
public class SilentJsonBeans {

    private boolean hasAccout;
    private String sid;
    private int userFrom;
    private SilentProfile profile;

    public void setHasAccout(boolean hasAccout) {
        this.hasAccout = hasAccout;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
    }

    /**
     * Sets the profile field even though the method name ends in an underscore.
     */
    public void setProfile_(SilentProfile profile) {
        this.profile = profile;
    }
}
