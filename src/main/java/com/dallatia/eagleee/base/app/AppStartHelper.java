/*
 * Process-wide singleton that records startup timestamps for application attachBaseContext and
 * onCreate, the splash screen's onCreate and onResume, the main screen's onCreate and onResume,
 * and the firebaseConfigInit pair. Lifecycle code writes each value through its setter, and
 * readers take them back through the getters or the public fields, subtracting a start from its
 * end to get a duration. Every field stays 0 until its setter runs, so a difference taken before
 * both ends are recorded is not a real span.
 */
package com.dallatia.eagleee.base.app;

import com.dallatia.eagleee.bisns.helper.DataHub;

public class AppStartHelper {
    public static final String TAG_START = "StartTimeAnalysis";
    /**
     * Assigned once by getInstance; volatile so a thread that reads a non-null reference also sees
     * the fully constructed object.
     */
    public static volatile AppStartHelper instance;

    /**
     * Application 的 attachBaseContext 开始时间
     */
    public long attachBaseContextStartTime;
    /**
     * Application 的 attachBaseContext 结束时间
     */
    public long attachBaseContextEndTime;
    /**
     * Application 的 onCreate 开始时间
     */
    public long applicationOnCreateStartTime;
    /**
     * Application 的 onCreate 结束时间
     */
    public long applicationOnCreateEndTime;
    /**
     * Splash 的 onCreate 开始时间
     */
    public long splashOnCreateStartTime;
    /**
     * Splash 的 onCreate 结束时间
     */
    public long splashOnCreateEndTime;

    /**
     * Splash 的 onResume 开始时间
     */
    public long splashOnResumeStartTime;

    /**
     * 启动到主页时间
     */
    public long startToMainTime;

    /**
     * Tab 的 onCreate 开始时间
     */
    public long mainOnCreateStartTime;
    /**
     * Tab 的 onCreate 结束时间
     */
    public long mainOnCreateEndTime;
    /**
     * Tab 的 onResume 开始时间
     */
    public long mainOnResumeStartTime;

    /**
     * End of the main screen's onResume; it has no getter, so readers use the public field.
     */
    public long mainOnResumeEndTime;

    /**
     * Start and end of the config initialisation step, written through setFirebaseConfigInitStart
     * and setFirebaseConfigInitEnd and read straight from these public fields, since no getters
     * exist for them.
     */
    public long firebaseConfigInitStart;

    public long firebaseConfigInitEnd;

    /**
     * Creates the single instance on first use. The method is synchronized on the class and the
     * block also locks DataHub.class, so creation happens under both locks, and the inner null
     * check keeps a later caller from replacing an instance already made.
     */
    public static synchronized AppStartHelper getInstance() {
        if (instance == null) {
            synchronized (DataHub.class) {
                if (instance == null)
                    instance = new AppStartHelper();
            }
        }
        return instance;
    }

    /**
     * Getters return stored values unchanged; an unset stage reads as 0. For example, with
     * splashOnCreateStartTime set to 1000 and the end not yet recorded, getSplashOnCreateEndTime()
     * - getSplashOnCreateStartTime() gives -1000, not a duration.
     */
    public long getApplicationAttachBaseContextEndTime() {
        return attachBaseContextEndTime;
    }

    public long getApplicationAttachBaseContextStartTime() {
        return attachBaseContextStartTime;
    }

    public long getApplicationOnCreateEndTime() {
        return applicationOnCreateEndTime;
    }

    public long getApplicationOnCreateStartTime() {
        return applicationOnCreateStartTime;
    }

    public long getMainOnCreateEndTime() {
        return mainOnCreateEndTime;
    }

    public long getMainOnCreateStartTime() {
        return mainOnCreateStartTime;
    }

    public long getMainOnResumeStartTime() {
        return mainOnResumeStartTime;
    }

    public long getSplashOnCreateEndTime() {
        return splashOnCreateEndTime;
    }

    public long getSplashOnCreateStartTime() {
        return splashOnCreateStartTime;
    }

    public long getSplashOnResumeStartTime() {
        return splashOnResumeStartTime;
    }

    /**
     * A single value rather than a start/end pair; it holds whatever the caller passed to
     * setStartToMainTime.
     */
    public long getStartToMainTime() {
        return startToMainTime;
    }

    /**
     * Each setter overwrites the previous value with no ordering check, so calling a start setter
     * after its end setter, or twice, leaves a span computed from the latest writes only.
     */
    public void setApplicationAttachBaseContextEndTime(long applicationAttachBaseContextEndTime) {
        this.attachBaseContextEndTime = applicationAttachBaseContextEndTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setApplicationAttachBaseContextEndTime --> " + applicationAttachBaseContextEndTime;
        }
    }

    public void setApplicationAttachBaseContextStartTime(long applicationAttachBaseContextStartTime) {
        this.attachBaseContextStartTime = applicationAttachBaseContextStartTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setApplicationAttachBaseContextStartTime --> " + applicationAttachBaseContextStartTime;
        }
    }

    public void setApplicationOnCreateEndTime(long applicationOnCreateEndTime) {
        this.applicationOnCreateEndTime = applicationOnCreateEndTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setApplicationOnCreateEndTime --> " + applicationOnCreateEndTime;
        }
    }

    public void setApplicationOnCreateStartTime(long applicationOnCreateStartTime) {
        this.applicationOnCreateStartTime = applicationOnCreateStartTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setApplicationOnCreateStartTime --> " + applicationOnCreateStartTime;
        }
    }

    /**
     * The firebaseConfigInit pair follows the same overwrite rule as the lifecycle setters.
     */
    public void setFirebaseConfigInitEnd(long firebaseConfigInitEnd) {
        this.firebaseConfigInitEnd = firebaseConfigInitEnd;
        if (AppStartHelper.isEnableLog()) {
            String msg = "firebaseConfigInitEnd --> " + firebaseConfigInitEnd;
        }
    }

    public void setFirebaseConfigInitStart(long firebaseConfigInitStart) {
        this.firebaseConfigInitStart = firebaseConfigInitStart;
        if (AppStartHelper.isEnableLog()) {
            String msg = "firebaseConfigInitStart --> " + firebaseConfigInitStart;
        }
    }

    public void setMainOnCreateEndTime(long mainOnCreateEndTime) {
        this.mainOnCreateEndTime = mainOnCreateEndTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setMainOnCreateEndTime --> " + mainOnCreateEndTime;
        }
    }

    public void setMainOnCreateStartTime(long mainOnCreateStartTime) {
        this.mainOnCreateStartTime = mainOnCreateStartTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setMainOnCreateStartTime --> " + mainOnCreateStartTime;
        }
    }

    /**
     * Only this stage's end has a setter without a matching getter; the value is read from the
     * public field.
     */
    public void setMainOnResumeEndTime(long mainOnResumeEndTime) {
        this.mainOnResumeEndTime = mainOnResumeEndTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setMainOnResumeEndTime --> " + mainOnResumeEndTime;
        }
    }

    public void setMainOnResumeStartTime(long mainOnResumeStartTime) {
        this.mainOnResumeStartTime = mainOnResumeStartTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setMainOnResumeStartTime --> " + mainOnResumeStartTime;
        }
    }

    public void setSplashOnCreateEndTime(long splashOnCreateEndTime) {
        this.splashOnCreateEndTime = splashOnCreateEndTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setSplashOnCreateEndTime --> " + splashOnCreateEndTime;
        }
    }

    public void setSplashOnCreateStartTime(long splashOnCreateStartTime) {
        this.splashOnCreateStartTime = splashOnCreateStartTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setSplashOnCreateStartTime --> " + splashOnCreateStartTime;
        }
    }

    public void setSplashOnResumeStartTime(long splashOnResumeStartTime) {
        this.splashOnResumeStartTime = splashOnResumeStartTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setSplashOnResumeStartTime --> " + splashOnResumeStartTime;
        }
    }

    public void setStartToMainTime(long startToMainTime) {
        this.startToMainTime = startToMainTime;
        if (AppStartHelper.isEnableLog()) {
            String msg = "setStartToMainTime --> " + startToMainTime;
        }
    }

    /**
     * 是否启用调试日志
     */
    public static boolean isEnableLog() {
        return false;
    }
}
