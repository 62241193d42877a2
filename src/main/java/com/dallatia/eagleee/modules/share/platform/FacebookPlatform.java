/*
 * Supplies the package name and label for one share target; the rest of its behaviour comes from
 * BasePlatform. The constructor is private, so instances are made only through the nested
 * WebBuilder's buildWithActivity.
 */
package com.dallatia.eagleee.modules.share.platform;

import android.app.Activity;

/**
 * Shares to the Facebook app.
 */
public class FacebookPlatform extends BasePlatform {

    private FacebookPlatform(WebBuilder builder, Activity activity) {
        super(builder, activity);
    }

    @Override
    public String getPackageName() {
        return "com.facebook.katana";
    }

    @Override
    public String getName() {
        return "Facebook";
    }

    public static class WebBuilder extends BasePlatform.WebBuilder {
        @Override
        public BasePlatform buildWithActivity(Activity activity) {
            return new FacebookPlatform(this, activity);
        }
    }
}
