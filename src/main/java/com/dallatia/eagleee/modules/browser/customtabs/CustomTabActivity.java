/*
 * Hosts a web fragment and loads one URL taken from the launching intent's data. generateIntent
 * builds that intent from the application context. onCreate reuses the fragment the fragment
 * manager restored, or adds a new one, and onPostCreate then loads the page.
 */
package com.dallatia.eagleee.modules.browser.customtabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.hybird.EagleHybirdFragment;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.velvirio.core.app.AppModule;

/**
 * In-app browser: shows the intent's URL, or the url parameter of the /browser link, in an
 * EagleHybirdFragment.
 */
public class CustomTabActivity extends BaseActivity {

    private EagleHybirdFragment fragment;

    public static Intent generateIntent(String url) {
        Intent intent = new Intent(AppModule.provideAppContext(), CustomTabActivity.class);
        intent.setData(Uri.parse(url));
        // An activity started from a non-activity context, as here, needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.custom_tab_activity;
    }

    @Override
    public String getCurrentPageSource() {
        return "custom_tab";
    }

    @Override
    public String getCurrentRouteSource() {
        return "custom_tab";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (EagleHybirdFragment) getSupportFragmentManager().findFragmentById(R.id.fl_custom_tab_container);
        if (fragment == null) {
            fragment = new EagleHybirdFragment();
            // commitNow attaches the fragment synchronously, so the field refers to an added
            // fragment before onPostCreate calls loadUrl.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_custom_tab_container, fragment).commitNow();
        }
        setFragmentBackPressed(fragment);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment's WebView exists once the activity has started. The in-app link
        // pocketnews://com.pocketnews.lite/browser?url=... carries the page in its url parameter.
        Uri data = getIntent().getData();
        // Any other scheme, such as https, is loaded as the whole data string. This runs in every
        // onPostCreate, recreation included, so the page reloads from the intent.
        fragment.loadUrl("pocketnews".equals(data.getScheme()) ? data.getQueryParameter("url") : data.toString());
    }
}
