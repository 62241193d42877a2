package com.dallatia.eagleee.modules.detail.bean.constant;

/**
 * The value must equal the server's code to be recognised.
 */
public class DetailConstants {

    /**
     * The favourite server's code for a news item already in (or already out of) the favourites.
     */
    public static final int FAVORITE_REPEAT_ERROR_CODE = 8002;
}
