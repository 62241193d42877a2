/*
 * Gives BasePlatform the package name and label of one more share target. Because the constructor
 * is private, the nested WebBuilder's buildWithActivity is the only way to create one.
 */
package com.dallatia.eagleee.modules.share.platform;

import android.app.Activity;

/**
 * Shares to the WhatsApp app.
 */
public class WhatsAppPlatform extends BasePlatform {

    private WhatsAppPlatform(WebBuilder builder, Activity activity) {
        super(builder, activity);
    }

    @Override
    public String getPackageName() {
        return "com.whatsapp";
    }

    @Override
    public String getName() {
        return "WhatsApp";
    }

    public static class WebBuilder extends BasePlatform.WebBuilder {
        @Override
        public BasePlatform buildWithActivity(Activity activity) {
            return new WhatsAppPlatform(this, activity);
        }
    }
}
