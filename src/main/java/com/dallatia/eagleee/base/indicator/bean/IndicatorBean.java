/*
 * Data for one indicator tab: its title, red-dot flag, author-centre text-size flag and its two
 * icon resources.
 */
package com.dallatia.eagleee.base.indicator.bean;

/**
 * One tab of MagicIndicatorHelper.
 */
public class IndicatorBean {
    public String title;
    public boolean isShowRedDot;
    public boolean isAuthorCenter;
    public int normalIconRes;
    public int selectedIconRes;
}
