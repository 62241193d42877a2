package com.dallatia.eagleee.modules.global.model;

import android.app.Activity;
import android.content.Intent;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.browser.customtabs.CustomTabActivity;
import com.velvirio.kernel.link.LinkBuilder;

public class JumpWithUri {

    /** Opens the home screen; where no screen answers the link, closes the current one instead. */
    public static void jumpToHome(Activity activity) {
        // Home is reached through the link router, so the link may have no receiver. startActivity
        // would throw ActivityNotFoundException then, so resolveActivity is checked first.
        Intent intent = LinkBuilder.buildIntent(LinkBuilder.builder().path("home").build());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            // Finishing drops the user back to whatever screen lies beneath, instead of leaving
            // them stuck here.
            activity.finish();
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * The link that opens a chat with an author: its id, name, portrait, the message to start
     * with and the author's source type.
     */
    public static Intent buildChatDetailIntent(String authorId, String name, String headPortrait, String message, int sourceType) {
        // Every value becomes a query parameter. sourceType is sent as its decimal text, e.g. 3
        // becomes "3".
        return LinkBuilder.buildIntent(LinkBuilder.builder().path("chat_detail")
                .appendQueryParameter("authorId", authorId)
                .appendQueryParameter("name", name)
                .appendQueryParameter("headPortrait", headPortrait)
                .appendQueryParameter("message", message)
                .appendQueryParameter("sourceType", String.valueOf(sourceType))
                .build());
    }

    /** Opens an article's original page in the in-app browser. */
    public static void jumpToOriginal(Activity activity, String url, String newsId, SourceBean sourceBean) {
        // The page opens on top of the given activity.
        activity.startActivity(CustomTabActivity.generateIntent(url));
    }
}
