package com.dallatia.eagleee.modules.home.home.global;

import android.app.Activity;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.share.dialog.NewsDetailShareDialogFragment;
import com.dallatia.eagleee.modules.share.dialog.ShareListener;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.kernel.model.BaseNewsInfo;

public class NewsListUtils {

    /**
     * Opens the news share dialog. The listener hears of success only when a platform was picked
     * and its share started; a closed dialog reports nothing. A closed or missing activity shows
     * nothing.
     */
    public static void showNewsShareDialog(FragmentActivity activity, FragmentManager fragmentManager, SourceBean sourceBean,
                                           String shareUrl, String title, String newsId, String shareTo,
                                           BaseNewsInfo.SharePlatform sharePlatform, boolean showCount,
                                           NewsExtra newsExtra, ShareListener listener) {
        // The caller decides whether counts show. The false after it leaves out the offline save
        // that the article page's dialog offers.
        show(activity, fragmentManager, new NewsDetailShareDialogFragment(activity, sourceBean, shareUrl, title, newsId,
                shareTo, sharePlatform, showCount, false, newsExtra, listener));
    }

    /**
     * The article page's share dialog: the same dialog, with the platforms' share counts and the
     * offline save.
     */
    public static NewsDetailShareDialogFragment showNewsDetailShareDialog(Activity activity, FragmentManager fragmentManager,
                                                                          SourceBean sourceBean, String shareUrl, String title,
                                                                          String newsId, String shareTo,
                                                                          BaseNewsInfo.SharePlatform sharePlatform,
                                                                          NewsExtra newsExtra, ShareListener listener) {
        // Both flags are on here. Returns null when the dialog was not shown, so callers must
        // check before using it.
        return show(activity, fragmentManager, new NewsDetailShareDialogFragment(activity, sourceBean, shareUrl, title,
                newsId, shareTo, sharePlatform, true, true, newsExtra, listener));
    }

    private static NewsDetailShareDialogFragment show(Activity activity, FragmentManager fragmentManager,
                                                      NewsDetailShareDialogFragment dialog) {
        // A finishing activity or a missing manager is skipped, so no dialog attaches to a screen
        // that is going away. The dialog object is still created by the caller first.
        if (activity == null || activity.isFinishing() || fragmentManager == null) {
            return null;
        }
        // The tag names the fragment in the manager, so findFragmentByTag can find it again.
        dialog.show(fragmentManager, "NewsDetailShareDialogFragment");
        return dialog;
    }

    /**
     * Marks the like animation reminder as seen.
     */
    public static void saveLikeAnimReminder() {
        // Nothing here resets it. The file name and key must match wherever the reminder is read.
        SPManager.setBooleanValue("eagle_SharedPreferences_file", "like_anim_reminder", true);
    }

    /**
     * When a followed author last published, relative to now ("5 minutes ago", "2 days ago").
     */
    public static CharSequence obtainFollowShowTime(long publishTime) {
        // publishTime is epoch milliseconds compared to the device clock. The resolution is one
        // minute, so seconds never show, and a future time reads as "in …".
        return DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }
}
