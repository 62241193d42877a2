/*
 * Extends the shared platform dialog with an offline-save button whose state moves from idle to
 * saving, then to saved or back to idle. The button stays disabled while a save is pending, and
 * that disabled state is what lets a preload result through.
 */
package com.dallatia.eagleee.modules.share.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;
import com.velvirio.kernel.model.BaseNewsInfo;

/**
 * The news share dialog of feeds and the article page. On the article page it also offers to save
 * the article for offline reading: it asks the page to preload (fragment result PRELOAD_REQUEST to
 * its parent) and shows the outcome when onWebNewsPreloadResult arrives.
 */
public class NewsDetailShareDialogFragment extends ShareBaseDialogFragment {

    public static final String PRELOAD_REQUEST = "share_preload_request";

    private BaseNewsInfo.SharePlatform sharePlatform;
    private boolean showCount;
    private boolean showOffline;
    private TextView offlineView;

    /**
     * Empty constructor for the framework to recreate the fragment.
     */
    public NewsDetailShareDialogFragment() {
    }

    public NewsDetailShareDialogFragment(Activity activity, SourceBean sourceBean, String url, String title, String newsId,
                                         String shareTo, BaseNewsInfo.SharePlatform sharePlatform, boolean showCount,
                                         boolean showOffline, NewsExtra newsExtra, ShareListener listener) {
        this.activity = activity;
        this.sourceBean = sourceBean;
        this.url = url;
        this.title = title;
        this.newsId = newsId;
        this.shareTo = shareTo;
        this.sharePlatform = sharePlatform;
        this.showCount = showCount;
        this.showOffline = showOffline;
        this.newsExtra = newsExtra;
        this.shareListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog, container, false);
        // Counts appear only if showCount is set and sharePlatform is non-null.
        bindPlatforms(view, sharePlatform, showCount);
        offlineView = view.findViewById(R.id.share_offline);
        offlineView.setVisibility(showOffline ? View.VISIBLE : View.GONE);
        offlineView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Disabling first marks a save as pending and blocks a second request until the
                // result arrives.
                offlineView.setEnabled(false);
                offlineView.setText(R.string.share_offline_saving);
                // The empty bundle only signals the request; the parent page reads nothing from
                // it.
                getParentFragmentManager().setFragmentResult(PRELOAD_REQUEST, new Bundle());
            }
        });
        return view;
    }

    public void onWebNewsPreloadResult(boolean result) {
        // Results that arrive before the view exists or without a pending save are ignored.
        if (offlineView == null || offlineView.isEnabled()) {
            return;
        }
        // true keeps the button disabled with the saved text and a saved toast; false re-enables
        // it, restores the offline label and shows the failure toast.
        offlineView.setEnabled(!result);
        offlineView.setText(result ? R.string.share_offline_saved : R.string.share_offline);
        Toast.makeText(offlineView.getContext(), result ? R.string.share_offline_saved : R.string.share_offline_failed,
                Toast.LENGTH_SHORT).show();
    }
}
