package com.dallatia.eagleee.base.support;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.global.model.JumpWithUri;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Screen base: sets the content view from getLayoutID, keeps the screen's page trace and its
 * subscriptions, and lets one fragment take the Back key first.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Cleared in onDestroy.
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected SourceBean mActivitySourceBean;
    protected boolean mNeedBackToHome;
    private BaseFragment backPressedFragment;

    public abstract int getLayoutID();

    public abstract String getCurrentPageSource();

    public abstract String getCurrentRouteSource();

    public boolean isBlockHotSplashAd() {
        return false;
    }

    /**
     * True when nothing of the app lies under this screen, so Back would leave the app.
     */
    public boolean isNeedBackHome() {
        return isTaskRoot();
    }

    /**
     * The fragment's onFragmentBackPressed sees the Back key first; null gives it back to the
     * activity.
     */
    public void setFragmentBackPressed(BaseFragment fragment) {
        backPressedFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trace is made before setContentView, so getCurrentPageSource and
        // getCurrentRouteSource must not depend on views.
        mActivitySourceBean = new SourceBean(getCurrentPageSource(), getCurrentRouteSource());
        setContentView(getLayoutID());
    }

    @Override
    public void onBackPressed() {
        // A fragment that consumes Back ends handling here, with no jump home and no finish.
        if (backPressedFragment != null && backPressedFragment.onFragmentBackPressed()) {
            return;
        }
        // Home is opened first, and the activity still finishes through super.
        if (mNeedBackToHome) {
            JumpWithUri.jumpToHome(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // clear disposes every subscription but leaves the container usable, unlike dispose.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
