/*
 * Decides when the app may ask for location again and shows a dialog that sends the user to this
 * app's page in the system settings. The request throttle and the stored on/off flag both live in
 * the "eagle_SharedPreferences_file" preferences, so they survive restarts. One static dialog is
 * built on the first showSetting call and reused by later calls until destroy dismisses it and
 * drops the reference.
 */
package com.dallatia.eagleee.modules.country.location;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.browser.open.setting.OpenBrowserSettingDialog;
import com.dallatia.eagleee.modules.browser.open.setting.OpenBrowserSettingDialogListener;
import com.dallatia.eagleee.modules.stats.StatsManager;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;

import java.util.concurrent.TimeUnit;

public class CountryLocationHelper {
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 1006;

    /**
     * Shared by every showSetting call; its listener keeps the activity that was passed to the
     * call that created it, until destroy clears this field.
     */
    public static OpenBrowserSettingDialog settingDialog;
    public static boolean isRequested = false;

    public static void destroy() {
        // Dismisses only when the dialog is attached, then clears the field in every case so the
        // next showSetting builds a new dialog with the new activity.
        if (settingDialog != null) {
            if (settingDialog.isAdded()) {
                settingDialog.dismiss();
            }
        }
        settingDialog = null;
    }

    /**
     * Returns true at most once per 10 days, and stores the current time whenever it returns true.
     * It uses the wall clock, which keeps running through sleep and reboots.
     */
    public static boolean isNeedRequest() {
        long now = System.currentTimeMillis();
        long lastTime = SPManager.getLongValue("eagle_SharedPreferences_file",
                "last_location_time", 0L);
        // No stored time means this is the first check ever, so it records now and allows the
        // request.
        if (lastTime == 0) {
            SPManager.setLongValue("eagle_SharedPreferences_file",
                    "last_location_time", now);
            return true;
        }
        // Example: a lastTime two days ago gives 172800 seconds, below the 864000-second interval,
        // so false; eleven days ago gives 950400 seconds, so the time is reset and true is
        // returned.
        long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(now - lastTime);
        long intervalSeconds = 10 * 24 * 60 * 60;
        if (elapsedSeconds < intervalSeconds) {
            // A stored time in the future, as after the clock was set back, makes the difference
            // negative; resetting to now restarts the count instead of waiting out that gap.
            if (lastTime > now) {
                SPManager.setLongValue("eagle_SharedPreferences_file",
                        "last_location_time", now);
                return true;
            }
            return false;
        } else {
            SPManager.setLongValue("eagle_SharedPreferences_file",
                    "last_location_time", now);
            return true;
        }
    }

    public static boolean isBanned() {
        // False until setIsBanned has stored a value.
        return SPManager.getBooleanValue("eagle_SharedPreferences_file", "sp_is_location_setting", false);
    }

    public static void setIsBanned(boolean isBanned) {
        SPManager.setBooleanValue("eagle_SharedPreferences_file", "sp_is_location_setting", isBanned);
    }


    public static void showSetting(FragmentActivity activity) {
        if (settingDialog == null) {
            settingDialog = new OpenBrowserSettingDialog(new OpenBrowserSettingDialogListener() {
                @Override
                public void cancel() {
                    StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                            .setEvent("gps_cancel_setting")
                            .build());
                }

                @Override
                public void submit() {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", AppModule.provideAppContext().getPackageName(), null);
                    intent.setData(uri);
                    // The settings screen is started only if some activity can handle the intent;
                    // the stats event is sent either way.
                    if (intent.resolveActivity(AppModule.provideAppContext().getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                    StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                            .setEvent("gps_go_setting")
                            .build());
                }
            });
        }
        // While the dialog is already attached, it is left as is rather than shown a second time.
        if (settingDialog.isAdded()) return;
        // Both title and description are format strings filled with the same location label.
        String title = activity.getString(R.string.open_browser_setting_title, activity.getString(R.string.open_browser_setting_location));
        String des = activity.getString(R.string.open_browser_setting_desc, activity.getString(R.string.open_browser_setting_location));
        settingDialog.initData(title, des);
        settingDialog.show(activity.getSupportFragmentManager(), "OpenBrowserLoginDialog");

    }
}
