package com.dallatia.eagleee.modules.global.model;

import android.app.Activity;

import com.velvirio.kernel.link.LinkBuilder;

public class JumpWithUri {

    public static void jumpToHome(Activity activity) {
        activity.startActivity(LinkBuilder.buildIntent(LinkBuilder.builder().path("home").build()));
    }
}
