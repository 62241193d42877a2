package com.dallatia.eagleee.base.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallatia.eagleee.base.source.SourceBean;

/**
 * Fragment base: inflates getLayoutId into mRootView (when given) and keeps the page trace.
 */
public class BaseFragment extends Fragment {

    /**
     * Stays null when getLayoutId is 0, and then onCreateView returns no view.
     */
    protected View mRootView;
    protected SourceBean mFragmentSourceBean;

    /**
     * 0 means the fragment inflates no layout.
     */
    public int getLayoutId() {
        return 0;
    }

    public String getCurrentPageSource() {
        return "";
    }

    public String getCurrentRouteSource() {
        return "";
    }

    /**
     * Returns true when the fragment used the Back key itself.
     */
    public boolean onFragmentBackPressed() {
        return false;
    }

    /**
     * The page trace is made on attach, before Fragment hands the attach on to onAttach(Activity).
     */
    @Override
    public void onAttach(@NonNull Context context) {
        // The trace is made only once, so a fragment attached again keeps its first trace.
        if (mFragmentSourceBean == null) {
            mFragmentSourceBean = new SourceBean(getCurrentPageSource(), getCurrentRouteSource());
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // attachToRoot is false because the fragment manager adds the view to the container
            // itself.
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        return mRootView;
    }
}
