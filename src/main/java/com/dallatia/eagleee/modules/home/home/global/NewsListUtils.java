package com.dallatia.eagleee.modules.home.home.global;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.share.dialog.ShareListener;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;
import com.velvirio.kernel.model.BaseNewsInfo;

public class NewsListUtils {

    /**
     * Shares a news item's title and link through the system share sheet and reports the share to
     * the listener. A closed or missing activity shares nothing.
     */
    public static void showNewsShareDialog(FragmentActivity activity, FragmentManager fragmentManager, SourceBean sourceBean,
                                           String shareUrl, String title, String newsId, String shareTo,
                                           BaseNewsInfo.SharePlatform sharePlatform, boolean showCount,
                                           NewsExtra newsExtra, ShareListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(shareUrl) ? title : title + "\n" + shareUrl);
        activity.startActivity(Intent.createChooser(send, title));
        if (listener != null) {
            listener.shareSuccess();
            listener.shareComplete();
        }
    }

    /**
     * When a followed author last published, relative to now ("5 minutes ago", "2 days ago").
     */
    public static CharSequence obtainFollowShowTime(long publishTime) {
        return DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }
}
