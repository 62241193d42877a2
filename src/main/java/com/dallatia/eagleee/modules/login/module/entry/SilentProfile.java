/*
 * Holds the user name and head portrait of a silent account's profile, each set through its
 * setter.
 */
package com.dallatia.eagleee.modules.login.module.entry;

public class SilentProfile {

    private String user_name;
    private String head_portrait;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }
}
