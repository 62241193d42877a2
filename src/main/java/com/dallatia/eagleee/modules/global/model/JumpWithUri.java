package com.dallatia.eagleee.modules.global.model;

import android.app.Activity;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.browser.customtabs.CustomTabActivity;
import com.velvirio.kernel.link.LinkBuilder;

public class JumpWithUri {

    public static void jumpToHome(Activity activity) {
        activity.startActivity(LinkBuilder.buildIntent(LinkBuilder.builder().path("home").build()));
    }

    /** Opens an article's original page in the in-app browser. */
    public static void jumpToOriginal(Activity activity, String url, String newsId, SourceBean sourceBean) {
        activity.startActivity(CustomTabActivity.generateIntent(url));
    }
}
