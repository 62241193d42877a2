/*
 * Base for sharing to another app: a WebBuilder collects text, link, optional image, stats
 * parameters and listeners, and a subclass's buildWithActivity turns it into a platform with its
 * package and name. share builds an ACTION_SEND intent, checks that an app can take it, starts it,
 * logs a stats event and calls onComplete; failures call onError instead.
 */
package com.dallatia.eagleee.modules.share.platform;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.share.listener.PlatformShareActionListener;
import com.dallatia.eagleee.modules.stats.StatsManager;
import com.dallatia.eagleee.modules.stats.model.StatsParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * A share to another app: a send intent with the text and link (or an image) aimed at the app's
 * package. The other app is an outside program, so the started intent ends this app's part and
 * counts as complete; a missing app gives ERROR_NOT_INSTALLED.
 */
public abstract class BasePlatform {

    /**
     * Error code passed to onError when no activity can take the intent.
     */
    public static final int ERROR_NOT_INSTALLED = 536870913;

    private final Activity activity;
    private final WebBuilder builder;

    protected BasePlatform(WebBuilder builder, Activity activity) {
        this.builder = builder;
        this.activity = activity;
    }

    public abstract String getPackageName();

    public abstract String getName();

    public void share() {
        // A missing or finishing activity ends the share with no callback at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(getPackageName());
        if (builder.imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, builder.imageUri);
            // The grant lets the receiving app read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        // Title Rain and link L give Rain, a newline, then L; an empty url sends the text alone,
        // and an empty text sends the url alone.
        String text = TextUtils.isEmpty(builder.url) ? builder.text
                : TextUtils.isEmpty(builder.text) ? builder.url : builder.text + "\n" + builder.url;
        // Text is null only when the url is empty and the text is null; then no EXTRA_TEXT is
        // added.
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // Checking first turns a missing app into ERROR_NOT_INSTALLED without throwing.
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            onError(ERROR_NOT_INSTALLED, getName() + " is not installed");
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            onError(ERROR_NOT_INSTALLED, e.getMessage());
            return;
        }
        // A started intent counts as complete: the stats event and onComplete follow at once, on
        // the caller's thread, in listener order.
        report();
        for (PlatformShareActionListener listener : builder.listeners) {
            listener.onComplete();
        }
    }

    private void onError(int errCode, String msg) {
        for (PlatformShareActionListener listener : builder.listeners) {
            listener.onError(errCode, msg);
        }
    }

    private void report() {
        // The event always names the platform; from and track come from the stats parameter and
        // page from the source bean, each only when present.
        StatsManager.EventBean.Builder event = new StatsManager.EventBean.Builder()
                .setEvent("share_to_platform")
                .addParams("platform", getName());
        if (builder.statsParameter != null) {
            event.addParams("from", builder.statsParameter.from)
                    .addParams("track", builder.statsParameter.track);
        }
        if (builder.sourceBean != null) {
            event.addParams("page", builder.sourceBean.getPageSource());
        }
        StatsManager.getInstance().onEvent(event.build());
    }

    /**
     * Its private fields are read directly by the enclosing BasePlatform, which Java allows for
     * nested classes.
     */
    public abstract static class WebBuilder {
        private String text;
        private String url;
        private Uri imageUri;
        private StatsParameter statsParameter;
        private SourceBean sourceBean;
        private final List<PlatformShareActionListener> listeners = new ArrayList<>();

        public WebBuilder withText(String text) {
            this.text = text;
            return this;
        }

        public WebBuilder withUrl(String url) {
            this.url = url;
            return this;
        }

        public WebBuilder withImage(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public WebBuilder withReportParams(StatsParameter statsParameter, SourceBean sourceBean) {
            this.statsParameter = statsParameter;
            this.sourceBean = sourceBean;
            return this;
        }

        public WebBuilder addPlatformShareActionListener(PlatformShareActionListener listener) {
            // Null listeners are dropped so share can call each one without checks.
            if (listener != null) {
                listeners.add(listener);
            }
            return this;
        }

        public abstract BasePlatform buildWithActivity(Activity activity);
    }
}
