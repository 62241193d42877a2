/*
 * The author account that a bind code links to: its id, name and head image.
 */
package com.dallatia.eagleee.modules.account.data.bean;

public class PgcAccountInfo {
    public String pgcId;
    public String userName;
    public String headPortrait;
}
