/*
 * Caches the ad config and the ecpm module list as JSON strings in one SharedPreferences file, and
 * decides when each may be fetched again. Each cache has its own version and time keys, so the two
 * refresh on separate schedules through the shared canRefresh check. The check returns true until
 * the current app version code is stored under that cache's version key. After that, the stored
 * time starts the config's interval.
 */
package com.dallatia.eagleee.modules.business.ad.persistence.sp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.config.ad.AdConfig;
import com.dallatia.eagleee.modules.business.ad.data.bean.AdConfBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.EcpmModuleBean;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;

import java.util.List;

/**
 * The ad config and the ecpm list cached in SP, and when to refresh them from remote: after an
 * app update, or when the config's interval has passed since the last refresh.
 */
public class AdConfigSpManager {

    private static final String FILE = "ad_config_sp";
    private static final String KEY_CONFIG = "sp_ad_config";
    private static final String KEY_CONFIG_VERSION = "sp_ad_config_version_code";
    /**
     * Times are stored as epoch milliseconds from System.currentTimeMillis.
     */
    private static final String KEY_CONFIG_TIME = "sp_ad_config_refresh_time";
    private static final String KEY_ECPM = "sp_ad_ecpm";
    private static final String KEY_ECPM_VERSION = "sp_ad_ecpm_version_code";
    private static final String KEY_ECPM_TIME = "sp_ad_ecpm_refresh_time";

    public static AdConfBean getAdConfig() {
        String json = SPManager.getStringValue(FILE, KEY_CONFIG, null);
        // An absent or empty entry gives null rather than an empty bean.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, AdConfBean.class);
    }

    public static void putAdConfig(AdConfBean adConfBean) {
        // Passing null stores null under the key, so the next get returns null.
        SPManager.setStringValue(FILE, KEY_CONFIG, adConfBean == null ? null : JSON.toJSONString(adConfBean));
    }

    public static boolean canRefreshConfigFromRemote() {
        return canRefresh(KEY_CONFIG_VERSION, KEY_CONFIG_TIME);
    }

    public static void updateAdConfigVersionCode() {
        SPManager.setIntValue(FILE, KEY_CONFIG_VERSION, appVersionCode());
    }

    public static void updateRefreshConfigTime() {
        SPManager.setLongValue(FILE, KEY_CONFIG_TIME, System.currentTimeMillis());
    }

    public static List<EcpmModuleBean> getEcpmInfoListConfig() {
        String json = SPManager.getStringValue(FILE, KEY_ECPM, null);
        // Parsed as a JSON array; an absent or empty entry gives null, not an empty list.
        return TextUtils.isEmpty(json) ? null : JSON.parseArray(json, EcpmModuleBean.class);
    }

    public static void putEcpmInfoListConfig(List<EcpmModuleBean> list) {
        SPManager.setStringValue(FILE, KEY_ECPM, list == null ? null : JSON.toJSONString(list));
    }

    public static boolean canRefreshEcpmFromRemote() {
        return canRefresh(KEY_ECPM_VERSION, KEY_ECPM_TIME);
    }

    public static void updateEcpmConfigVersionCode() {
        SPManager.setIntValue(FILE, KEY_ECPM_VERSION, appVersionCode());
    }

    public static void updateRefreshEcpmTime() {
        SPManager.setLongValue(FILE, KEY_ECPM_TIME, System.currentTimeMillis());
    }

    /**
     * A stored version code that differs from the installed one forces a refresh, and so does the
     * -1 default when nothing was stored. Otherwise the config's interval in seconds is turned
     * into milliseconds and compared with the time since the last refresh. For example, an
     * interval of 3600 with the last refresh two hours ago gives 7200000 >= 3600000, so it is
     * true. With no config the interval is 0, and with no stored time the default 0 makes the
     * elapsed time the whole clock value.
     */
    private static boolean canRefresh(String versionKey, String timeKey) {
        if (SPManager.getIntValue(FILE, versionKey, -1) != appVersionCode()) {
            return true;
        }
        AdConfig adConfig = AdConfigManager.getInstance().obtainAdConfig();
        long interval = adConfig == null ? 0 : adConfig.getConfInterval() * 1000;
        return System.currentTimeMillis() - SPManager.getLongValue(FILE, timeKey, 0L) >= interval;
    }

    /**
     * Version code of the installed app, or 0 when the package lookup fails.
     */
    private static int appVersionCode() {
        Context context = AppModule.provideAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
