/*
 * Static holder for build identity, distribution channel, device identifiers and device-state
 * queries. Build flags and the channel come from fixed return values, so getChannel always yields
 * the google_play value and of the channel checks only isChannelGooglePlay is true. The uuid,
 * gadid and androidId fields cache identifiers lazily: each getter reads memory first, then shared
 * preferences or the system, and writes back what it finds. Other methods query the keyguard,
 * running processes and tasks, total memory and root markers, or open the terms and privacy pages.
 */
package com.dallatia.eagleee.base.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityManagerCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.PlatformVersion;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.business.ad.AdUtils;
import com.dallatia.eagleee.modules.config.ConfigSupportWrapper;
import com.dallatia.eagleee.modules.country.CountryHelper;
import com.dallatia.eagleee.modules.country.source.bean.CountryBean;
import com.dallatia.eagleee.modules.locale.LanguageManager;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.AppUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

final public class VelvirioApp  {
    public static boolean gNeedShowGoToOfflineReadingDialog = true;
    public static final String TAG = "VelvirioApp";

    public static String getAppPackageName() {
        return "com.pocketnews.lite";
    }

    public static String getAppVersionName() {
        return "V10.3.119";
    }

    public static int getAppVersionCode() {
        return 10003119;
    }

    /**
     * Ignores the context and returns the same string as CHANNEL_GOOGLE_PLAY_VALUE, which decides
     * every isChannel check in this class.
     */
    public static String getChannel(Context context) {
        return "google_play";
    }

    public static String getAdjustDefaultTracker() {
        return "";
    }

    /**
     * isPocketNews delegates to isVelvirioPlus, which is true, so isLite and isGpReady are both
     * true.
     */
    public static boolean isLite() {
        return isPocketNews() || isNewsHunt();
    }

    public static boolean isVelvirio() {
        return false;
    }

    @Deprecated
    public static boolean isPocketNews() {
        return isVelvirioPlus();
    }

    public static boolean isNewsHunt() {
        return false;
    }

    public static boolean isNewsBullet() {
        return false;
    }

    public static boolean isVelvirioPlus() {
        return true;
    }

    public static boolean showDriver() {
        return false;
    }

    public static boolean isGpReady() {
        return isVelvirio() || isNewsHunt() || isNewsBullet() || isPocketNews();
    }


    public static boolean isEmulator(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Counts as an emulator when the product name is one of the two SDK image names or the
        // system returns no ANDROID_ID.
        return "sdk".equals(Build.PRODUCT) || "google_sdk".equals(Build.PRODUCT) || null == androidId;
    }

    public static boolean isAppForeground(Context context) {

        // Null context and a keyguard-restricted screen both count as background. Otherwise this
        // process is found by pid in the running-process list and is foreground only at
        // IMPORTANCE_FOREGROUND; a null list or a missing pid gives false.
        if (null == context) return false;

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLocked = km.inKeyguardRestrictedInputMode();
        if (isLocked) {
            return false;
        }

        if (!PlatformVersion.isAtLeastLollipop()) {
            SystemClock.sleep(10);
        }
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processInfoList;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        processInfoList = am.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == myPid) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static boolean isForeground(Activity activity) {
        return isForeground(activity, activity.getClass().getName());
    }

    public static boolean isForeground(Context context, String className) {
        // Compares className with the top activity of the newest task, as getRunningTasks(1) asks
        // for at most one task; an empty name, null context or empty list gives false.
        if (null == context || TextUtils.isEmpty(className)) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
        if (null != runningTaskInfoList && runningTaskInfoList.size() > 0) {
            if (className.equals(runningTaskInfoList.get(0).topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isChannelGooglePlay() {
        return TextUtils.equals(CHANNEL_GOOGLE_PLAY_VALUE, getChannel(AppModule.provideAppContext()));
    }

    public static boolean isChannelVivoPai() {
        return TextUtils.equals(CHANNEL_VIVO_PAI, getChannel(AppModule.provideAppContext()));
    }

    public static boolean isChannelOppoPai() {
        return TextUtils.equals(CHANNEL_OPPO_PAI, getChannel(AppModule.provideAppContext()));
    }

    public static boolean isChannelXiaoMiAirpreload() {
        return TextUtils.equals(CHANNEL_XIAOMI_AIRPREINSTALL, getChannel(AppModule.provideAppContext()));
    }

    /**
     * 是否为小米预装
     */
    public static boolean isXiaoMiPreInstalled() {
        // Calls a vendor system method by reflection with this app's package name; any failure,
        // such as a missing class or method, leaves the result false.
        boolean isXiaoMiPreInstalled = false;
        try {
            Class<?> cls = Class.forName("miui.os.MiuiInit");
            Method method = cls.getMethod("isPreinstalledPAIPackage", new Class[]{String.class});
            isXiaoMiPreInstalled = (Boolean) method.invoke(null, getAppPackageName());
        } catch (Exception e) {
        }

        return isXiaoMiPreInstalled;
    }

    public static String getUuid() {
        // Lookup order is the cached field, then the stored value under uuid, then a fresh random
        // UUID that is saved, so later launches return the same string.
        if (TextUtils.isEmpty(uuid)) {
            uuid = SPManager.getStringValue("eagle_SharedPreferences_file", "uuid", "");
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPManager.setStringValue("eagle_SharedPreferences_file", "uuid", uuid);
        }
        return uuid;
    }

    /**
     * Lazily filled identifier caches, null until their getters run.
     */
    public static String gadid;
    public static String uuid;
    public static String androidId;
    /**
     * Result cache for isLowRamDevice; lowMemoryResult is meaningful only once lowRamChecked is
     * true.
     */
    public static boolean lowRamChecked = false;
    public static boolean lowMemoryResult = false;

    public static String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            // Read from secure settings on first use; an empty or null answer is queried again on
            // the next call.
            androidId = Settings.Secure.getString(AppModule.provideAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public static Observable<Boolean> checkAppUpdate() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // The stored version defaults to the current one, so a first run with nothing
                // stored reports no update, while a stored V10.3.118 reports true. The current
                // version is then saved, so only the first check after an upgrade emits true.
                boolean hasUpdate = !TextUtils.equals(getAppVersionName(), SPManager.getStringValue(APP_SP_NAME, LAST_VERSION_NAME, getAppVersionName()));
                SPManager.setStringValue(APP_SP_NAME, LAST_VERSION_NAME, getAppVersionName());
                emitter.onNext(hasUpdate);
                emitter.onComplete();
            }
        })
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasUpdate) {
                        hasUpdate.booleanValue();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                })
                .onErrorReturn(new Function<Throwable, Boolean>() {
                    // Any error becomes a false emission instead of an error signal.
                    @Override
                    public Boolean apply(Throwable throwable) {
                        return false;
                    }
                });

    }

    public static void resetAllIds() {
    }

    public static String getDeviceIdRunOnSubThread() {
        // Lookup order is the gadid field, then the GADID preference, then
        // getGadidRunOnWorkThread, whose blocking advertising-ID query is why this must run off
        // the main thread.
        if (TextUtils.isEmpty(gadid)) {
            gadid = SPManager.getStringValue("eagle_SharedPreferences_file", "GADID", "");
        }
        if (TextUtils.isEmpty(gadid)) {
            String id = VelvirioApp.getGadidRunOnWorkThread();
            gadid = id;
            // Only a non-empty id is saved; as the work-thread lookup falls back to the uuid on
            // failure, that uuid can end up stored under GADID.
            if (!TextUtils.isEmpty(id)) {
                SPManager.setStringValue("eagle_SharedPreferences_file", "GADID", gadid);
            }
        }
        return gadid;
    }

    /**
     * Returns only the cached field with no lookup, so it is null until getDeviceIdRunOnSubThread
     * has filled it.
     */
    public static String getGadidRunOnMainThread() {
        return gadid;
    }

    /**
     * @return 广告 ID，获取失败时返回 uuid
     */
    public static String getGadidRunOnWorkThread() {
        String tempGadid = "";
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppModule.provideAppContext());
            tempGadid = adInfo.getId();
        } catch (Exception e) {
            tempGadid = VelvirioApp.getUuid();
        }
        return tempGadid;
    }

    public static boolean isAdActivity(Activity activity) {
        return AdUtils.isAdActivity(activity);
    }

    public static void gotoTermOfService(Context context) {

        if (null == context) return;

        // Routes the terms page through the app's own browser deep link, with the page address in
        // the url query parameter rather than an external browser.
        Uri uri = new Uri.Builder().scheme("pocketnews")
                .authority("com.pocketnews.lite")
                .path("browser")
                .appendQueryParameter("url", "https://cdn.newsreader.example/termsofservice.html")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("nbh", false);
        context.startActivity(intent);

    }

    public static void gotoPrivacyPolicy(Context context) {
        if (null == context) return;
        // The current country's language picks the locale for the policy address, with an empty
        // language when no country is set; a failed openWithBrowser shows the no-browser toast.
        CountryBean countryBean = CountryHelper.getInstance().getCurrentCountry();
        String privacyUrl = CountryHelper.getInstance().getPrivacyPolicyUrl(LanguageManager.getLocaleByLanguage(countryBean != null ? countryBean.language : ""));
        if (!AppUtil.openWithBrowser(context, privacyUrl)) {
            Toast.makeText(context, R.string.no_browser, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isLowRamDevice() {

        // Computed once and cached. The platform low-RAM flag wins when set; otherwise total
        // memory below 2048 × 1024 × 1024 = 2,147,483,648 bytes counts as low, so a 3 GB device
        // returns false and a 1.5 GB device true.
        if (!lowRamChecked) {

            final ActivityManager activityManager = (ActivityManager) AppModule.provideApplication().getSystemService(Context.ACTIVITY_SERVICE);

            // Without the service nothing is cached; the default false is returned and the check
            // repeats on the next call.
            if (null != activityManager) {

                if (lowMemoryResult = ActivityManagerCompat.isLowRamDevice(activityManager)) {
                } else {
                    final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);

                    final String logInfo = String.format("totalMem: %s | availMem: %s | lowMemory: %s | threshold: %s", memoryInfo.totalMem, memoryInfo.availMem, memoryInfo.lowMemory, memoryInfo.threshold);

                    lowMemoryResult = memoryInfo.totalMem < 2048L * 1024L * 1024L;
                }
                lowRamChecked = true;
            }
        }
        return lowMemoryResult;
    }

    public static final String CHANNEL_OPPO_PAI = "oppo_pai";
    public static final String CHANNEL_HUAWEI = "huawei";
    public static final String CHANNEL_TRANSSION_VALUE = "transsion";
    public static final String CHANNEL_GOOGLE_PLAY_VALUE = "google_play";
    public static final String CHANNEL_DEFAULT_VALUE = "developer";
    public static final String CHANNEL_VIVO_PAI = "vivo_pai";
    public static final String CHANNEL_PALMSTORE = "palmstore";
    public static final String CHANNEL_UPDATE_PAI = "updatepai";
    public static final String CHANNEL_XIAOMI_AIRPREINSTALL = "xiaomi_air_pre";

    public static final String APP_SP_NAME = "pushSp";

    public static final String LAST_VERSION_NAME = "registerVersionName";

    public static boolean isChannelTranssion() {
        return TextUtils.equals(CHANNEL_TRANSSION_VALUE, getChannel(AppModule.provideAppContext()));
    }

    public static boolean isPullMode(){
        // Pull mode applies when no token is stored under the token file and key, or when the
        // local push config sets pushMode to pull.
        return TextUtils.isEmpty(SPManager.getStringValue("token","token",""))||TextUtils.equals(ConfigSupportWrapper.getPushConfigFromLocal().pushMode,"pull");
    }

    public static boolean isRooted(Context context) {
        // test-keys 构建或存在 su 相关文件时视为已 root
        boolean emulator = isEmulator(context);
        if (!emulator && null != Build.TAGS && Build.TAGS.contains("test-keys")) {
            return true;
        }
        // Emulators skip the test-keys check and return false here unless Superuser.apk exists,
        // never reaching the su binary check.
        if ((new File("/system/app/Superuser.apk")).exists()) {
            return true;
        } else if (emulator) {
            return false;
        } else {
            File file = new File("/system/xbin/su");
            if (file.exists()) return true;
        }
        return false;
    }

}
