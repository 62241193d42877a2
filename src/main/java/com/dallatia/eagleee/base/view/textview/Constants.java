/*
 * Range limits and defaults for the width, weight and italic font axes; buildFromFilename starts
 * from the defaults, where weight 400 and italic 0 mean regular and upright.
 */
package com.dallatia.eagleee.base.view.textview;

public class Constants {

    public static final int WIDTH_MIN = 0;
    public static final int WIDTH_MAX = 1000;
    public static final int WIDTH_DEFAULT = 100;

    public static final int WEIGHT_MIN = 0;
    public static final int WEIGHT_MAX = 1000;
    public static final int WEIGHT_DEFAULT = 400;

    public static final float ITALIC_MIN = 0.0f;
    public static final float ITALIC_MAX = 1.0f;
    public static final float ITALIC_DEFAULT = 0.0f;

}
