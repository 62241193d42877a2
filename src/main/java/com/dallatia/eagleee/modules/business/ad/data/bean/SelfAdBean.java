package com.dallatia.eagleee.modules.business.ad.data.bean;

/**
 * The app's own ad. Styles 8 and 9 are video ads.
 */
public class SelfAdBean {

    /**
     * Compare this with the video styles named in the class comment.
     */
    public int style;

    public String jumpUrl;
}
