/*
 * The article page's More sheet, built on the shared platform row, adds three host callbacks: font
 * size through a popup, screenshot and dislike. Screenshot and dislike close the sheet before
 * calling back, while the font popup leaves it open. Every close, including one caused by a share,
 * reaches the dismiss listener.
 */
package com.dallatia.eagleee.modules.share.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.popup.FontChangePopup;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;
import com.velvirio.kernel.model.BaseNewsInfo;

/**
 * The article page's More dialog: the share platforms, the font size picker, a screenshot share
 * and "not interested". A finished share goes to the listener, whose host reports it.
 */
public class ShareMoreDialogFragment extends ShareBaseDialogFragment {

    /**
     * Source of the news id and of the per-platform share counts.
     */
    private BaseNewsInfo newsInfo;
    private OnFontSizeChangeListener fontSizeChangeListener;
    /**
     * Told of every dismissal after the fragment's own handling.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private OnScreenShotListener screenShotListener;
    private OnClickDislikeListener dislikeListener;

    /**
     * Empty constructor for the framework to recreate the fragment.
     */
    public ShareMoreDialogFragment() {
    }

    public ShareMoreDialogFragment(Activity activity, String url, String title, BaseNewsInfo newsInfo, String shareTo,
                                   NewsExtra newsExtra, SourceBean sourceBean,
                                   OnFontSizeChangeListener fontSizeChangeListener,
                                   DialogInterface.OnDismissListener dismissListener) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.newsInfo = newsInfo;
        // A null newsInfo leaves newsId null.
        this.newsId = newsInfo != null ? newsInfo.newsId : null;
        this.shareTo = shareTo;
        this.newsExtra = newsExtra;
        this.sourceBean = sourceBean;
        this.fontSizeChangeListener = fontSizeChangeListener;
        this.dismissListener = dismissListener;
    }

    public void setScreenShotListener(OnScreenShotListener screenShotListener) {
        this.screenShotListener = screenShotListener;
    }

    public void setOnClickDislikeListener(OnClickDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    @Override
    public boolean reportsShare() {
        // false makes the base share skip its own server report and only call the listener.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_more_dialog, container, false);
        // Counts are always requested here, so they show whenever newsInfo carries positive
        // values.
        bindPlatforms(view, newsInfo != null ? newsInfo.sharePlatform : null, true);
        view.findViewById(R.id.share_offline).setVisibility(View.GONE);
        view.findViewById(R.id.share_more_font).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup is anchored to the tapped view and reports size changes straight to
                // the host's listener.
                new FontChangePopup.Builder()
                        .setContext(v.getContext())
                        .onFontSizeChangeListener(fontSizeChangeListener)
                        .show(v);
            }
        });
        view.findViewById(R.id.share_more_screenshot).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissing first means the sheet is already closing when the host starts its
                // screenshot.
                dismissAllowingStateLoss();
                // Listeners set through setters may be absent, so each call is null-checked.
                if (screenShotListener != null) {
                    screenShotListener.onScreenShot();
                }
            }
        });
        view.findViewById(R.id.share_more_dislike).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same order as the screenshot button: close, then notify.
                dismissAllowingStateLoss();
                if (dislikeListener != null) {
                    dislikeListener.onClickDislike();
                }
            }
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment's own dismissal handling runs before the host listener.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Extends the popup's listener so the one passed in can go straight to the popup builder.
     */
    public interface OnFontSizeChangeListener extends FontChangePopup.OnFontSizeChangeListener {
    }

    public interface OnScreenShotListener {
        void onScreenShot();
    }

    public interface OnClickDislikeListener {
        void onClickDislike();
    }
}
