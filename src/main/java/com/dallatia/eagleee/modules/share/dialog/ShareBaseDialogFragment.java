/*
 * Base for the share dialogs: subclasses inflate their layout and call bindPlatforms, and a
 * platform tap runs share, which builds a BasePlatform, closes the dialog and starts the send.
 * Subclasses change the outcome through getShareImage and reportsShare. The public fields are
 * filled by subclass constructors and read when a share is built and reported.
 */
package com.dallatia.eagleee.modules.share.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.base.support.BaseDialogFragment;
import com.dallatia.eagleee.modules.detail.comment.CommentModule;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.share.ShareManager;
import com.dallatia.eagleee.modules.share.listener.PlatformShareActionListener;
import com.dallatia.eagleee.modules.share.platform.BasePlatform;
import com.dallatia.eagleee.modules.share.platform.FacebookPlatform;
import com.dallatia.eagleee.modules.share.platform.WhatsAppPlatform;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;
import com.velvirio.kernel.model.BaseNewsInfo;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

/**
 * Bottom dialog with the share platforms (Facebook, WhatsApp, copy link). Picking a platform
 * starts its share and closes the dialog; the listener hears of success only when the platform's
 * intent started. Closing the dialog otherwise reports nothing.
 */
public abstract class ShareBaseDialogFragment extends BaseDialogFragment {

    /**
     * Preferred host for the share; getActivity is the fallback when it is null.
     */
    public Activity activity;
    public String url;
    public String title;
    public String newsId;
    public String shareTo;
    public NewsExtra newsExtra;
    public SourceBean sourceBean;
    public ShareListener shareListener;

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog may return null, in which case the window layout is left as it is.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width at the bottom with content height, so the dialog sits as a bottom sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Wires the platform row of share_platforms (and the cancel button); counts show under the
     * platforms when sharePlatform is given and showCount is set.
     */
    public void bindPlatforms(View root, BaseNewsInfo.SharePlatform sharePlatform, boolean showCount) {
        root.findViewById(R.id.share_facebook).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each tap makes a fresh builder, so no state carries over between shares.
                share(new FacebookPlatform.WebBuilder());
            }
        });
        root.findViewById(R.id.share_whatsapp).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                share(new WhatsAppPlatform.WebBuilder());
            }
        });
        root.findViewById(R.id.share_copy_link).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The title is the clip label and the url is the copied text.
                clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
                Toast.makeText(v.getContext(), R.string.share_link_copied, Toast.LENGTH_SHORT).show();
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        });
        root.findViewById(R.id.share_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        // With counts off or no sharePlatform the value is 0 and the label hides; a count of 12
        // shows as a visible 12.
        showCount(root.findViewById(R.id.share_facebook_count), showCount && sharePlatform != null ? sharePlatform.facebook : 0);
        showCount(root.findViewById(R.id.share_whatsapp_count), showCount && sharePlatform != null ? sharePlatform.whatsapp : 0);
    }

    private static void showCount(TextView view, int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(String.valueOf(count));
    }

    /**
     * The image to send instead of the text; null shares the title and link.
     */
    public Uri getShareImage() {
        return null;
    }

    /**
     * Whether this dialog reports a finished share to the server itself.
     */
    public boolean reportsShare() {
        return true;
    }

    public void share(BasePlatform.WebBuilder builder) {
        // A null host is passed on to the builder, and BasePlatform then returns without calling
        // any listener.
        Activity host = activity != null ? activity : getActivity();
        // The application context is captured before dismissal so the error toast needs no live
        // fragment.
        Context context = host != null ? host.getApplicationContext() : null;
        // The listener is copied now, so a later setShareListener does not affect this share.
        ShareListener listener = shareListener;
        // getShareImage runs here, before dismissal; the base returns null, so this dialog sends
        // title and link as text/plain.
        BasePlatform platform = builder.withText(title)
                .withUrl(url)
                .withImage(getShareImage())
                .withReportParams(newsExtra != null ? newsExtra.toStatsParameter() : null, sourceBean)
                .addPlatformShareActionListener(new PlatformShareActionListener() {
                    @Override
                    public void onComplete() {
                        if (reportsShare()) {
                            // Skipped when a subclass leaves the server report to its host.
                            reportShare();
                        }
                        if (listener != null) {
                            listener.shareSuccess();
                            listener.shareComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        // Only the not-installed error shows a toast; other codes pass silently.
                        if (errCode == BasePlatform.ERROR_NOT_INSTALLED && context != null) {
                            Toast.makeText(context, R.string.no_app_tip, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .buildWithActivity(host);
        // Dismissal comes before the send starts; the platform callbacks then run synchronously
        // inside the share call.
        dismissAllowingStateLoss();
        // ShareManager ignores a null platform.
        ShareManager.getInstance().share(platform);
    }

    private void reportShare() {
        if (newsId == null) {
            return;
        }
        // The JSON body holds newsId and shareTo, plus from and track when newsExtra exists and
        // pageSource when sourceBean does.
        JSONObject params = new JSONObject();
        params.put("newsId", newsId);
        params.put("shareTo", shareTo);
        if (newsExtra != null) {
            params.put("from", newsExtra.from);
            params.put("track", newsExtra.track);
        }
        if (sourceBean != null) {
            params.put("pageSource", sourceBean.getPageSource());
        }
        // Fire-and-forget on a normal-priority thread: both the response and any error are
        // dropped.
        CommentModule.provideNewsRemoteDataSource().reportShare("application/json", params)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .subscribe(response -> {
                }, e -> {
                });
    }
}
