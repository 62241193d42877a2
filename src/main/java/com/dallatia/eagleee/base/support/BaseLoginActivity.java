package com.dallatia.eagleee.base.support;

import android.content.Intent;
import android.os.Bundle;

import com.dallatia.eagleee.modules.global.ShareCallBack;

/**
 * Screen base with the onCreate() and startPage() hooks and text sharing. The Facebook and Twitter
 * SDKs are not available, so both shares go through the system share chooser.
 */
public abstract class BaseLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once super.onCreate has returned; the no-argument onCreate() always comes before
        // startPage().
        onCreate();
        startPage();
    }

    public void onCreate() {
    }

    public void startPage() {
    }

    public void shareWithFacebook(String news, ShareCallBack callBack) {
        share(news);
    }

    public void shareWithTwitter(String news, String url, ShareCallBack callBack) {
        // A null or empty url shares the news alone; otherwise one space joins them, e.g. "a" and
        // "b" give "a b".
        share(url == null || url.isEmpty() ? news : news + " " + url);
    }

    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser's heading to the system.
        startActivity(Intent.createChooser(intent, null));
    }
}
