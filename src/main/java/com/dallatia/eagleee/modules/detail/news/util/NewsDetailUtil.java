/*
 * Keeps a one-time flag in shared preferences so the favourites reminder is shown only once, and
 * shows it as a popup that closes after three seconds or when the returned disposable is disposed.
 */
package com.dallatia.eagleee.modules.detail.news.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

public class NewsDetailUtil {

    private static final String SP_FILE = "eagle_SharedPreferences_file";
    private static final String KEY_FAVORITE_REMINDER = "sp_favorite_reminder_shown";

    /** True while the reminder of where favourites are kept has not been shown yet. */
    public static Observable<Boolean> obtainFavoriteReminderStatus() {
        // fromCallable defers the preference read until subscription, so each subscriber sees the
        // flag as it is then.
        return Observable.fromCallable(() -> !SPManager.getBooleanValue(SP_FILE, KEY_FAVORITE_REMINDER, false));
    }

    /**
     * Shows the favourites reminder above the anchor once, for three seconds; the disposable ends
     * it early (an ended one when nothing is shown).
     */
    public static Disposable obtainShowFavoriteReminderIfNeed(Activity activity, View anchor) {
        if (!Check.isActivityAlive(activity) || anchor == null
                || SPManager.getBooleanValue(SP_FILE, KEY_FAVORITE_REMINDER, false)) {
            return Disposables.disposed();
        }
        // The flag is set before the popup appears, so a reminder that is closed early still
        // counts as shown.
        SPManager.setBooleanValue(SP_FILE, KEY_FAVORITE_REMINDER, true);
        TextView tip = new TextView(activity);
        tip.setText(R.string.favourite_reminder);
        PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is placed in the bottom end corner of the anchor's window and raised by the
        // anchor's height.
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.END, 0, anchor.getHeight());
        // The timer, the error path and an early dispose all dismiss the popup, so no path leaves
        // it open.
        return Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(VelvirioSchedulers.mainThread())
                .doOnDispose(popup::dismiss)
                .subscribe(t -> popup.dismiss(), throwable -> popup.dismiss());
    }
}
