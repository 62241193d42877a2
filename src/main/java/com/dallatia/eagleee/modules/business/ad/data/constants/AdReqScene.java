/*
 * Enumerates the request scenes for platform ads, each with a string name and an integer code, and
 * resolves either form back to a constant. Both lookups test every constant except DEFAULT and
 * return DEFAULT when nothing matches, so an unknown value never fails but loses its identity.
 * getAllScenes hands out a fresh array of all 22 constants in declaration order. Adding a scene
 * means editing that array and both lookup chains.
 */
package com.dallatia.eagleee.modules.business.ad.data.constants;

/**
 * @description 平臺廣告特有請求場景
 */
public enum AdReqScene {
    /**
     * Codes run from 1 to 20 without gaps. Names do not always mirror the constant: FEED_REFRESH
     * is "news_feed_refresh".
     */
    BACKEND_ALIVE("backend_alive", 1),
    APP_START("app_start", 2),
    FEED_REFRESH("news_feed_refresh", 3),
    DETAIL_IMP("detail_imp", 4),
    VIDEO_DARK_REFRESH("video_dark_refresh", 5),
    VIDEO_TAB_IMP("video_tab_imp", 6),
    VIDEO_TAB_REFRESH("video_tab_refresh", 7),
    SD_DRIVE_IMP("sd_drive_imp", 8),

    FOLLOW_IMP("follow_imp", 9),

    EXPLORE_IMP("explore_imp", 10),

    COMMENT_IMP("comment_imp", 11),
    APP_RESUME("app_resume", 12),
    APP_PAUSE("app_pause", 13),
    PGC_IMP("pgc_imp", 14),

    VIDEO_IMM_IMP("video_imm_imp", 15),
    MAIN_ACTIVITY_IMP("main_activity_imp", 16),
    PGC_VIRAL_VIDEO_IMP("pgc_viral_video_imp", 17),

    VIDEO_DOWNLOAD_IMP("video_download_imp", 18),

    RELATE_INSERT_BACK("relate_insert_back", 19),

    WEBVIEW_PRE_INSERT("webview_pre_insert", 20),

    /**
     * FILL and DEFAULT sit apart from the sequential codes, and DEFAULT doubles as the fallback
     * for both lookups.
     */
    FILL("fill", 99),
    DEFAULT("default", 100);

    /**
     * Matched by getAdReqScene(int). Each constant holds a distinct code, so
     * getAdReqScene(s.sceneCode) returns s for every scene, DEFAULT through the fallback.
     */
    public final int sceneCode;
    /**
     * Matched by getAdReqScene(String); the names are distinct too, so the string lookup
     * round-trips the same way.
     */
    public final String sceneName;

    AdReqScene(String sceneName, int sceneCode) {
        this.sceneName = sceneName;
        this.sceneCode = sceneCode;
    }
    public int getSceneCode() {
        return sceneCode;
    }

    public String getSceneName() {
        return sceneName;
    }
    /**
     * Builds a new array on every call, so a caller's changes stay local; the order matches the
     * declarations.
     */
    public static AdReqScene[] getAllScenes() {
        return new AdReqScene[]{
                BACKEND_ALIVE,
                APP_START,
                FEED_REFRESH,
                DETAIL_IMP,
                VIDEO_DARK_REFRESH,
                VIDEO_TAB_IMP,
                VIDEO_TAB_REFRESH,

                SD_DRIVE_IMP,
                FOLLOW_IMP,
                EXPLORE_IMP,
                COMMENT_IMP,
                APP_RESUME,
                APP_PAUSE,
                PGC_IMP,
                VIDEO_IMM_IMP,
                MAIN_ACTIVITY_IMP,
                PGC_VIRAL_VIDEO_IMP,
                VIDEO_DOWNLOAD_IMP,
                RELATE_INSERT_BACK,
                WEBVIEW_PRE_INSERT,
                FILL,
                DEFAULT
        };
    }

    /**
     * Compares case-sensitively against each sceneName. FILL is tested out of declaration order,
     * which has no effect because the names are distinct. "app_start" gives APP_START, while
     * "APP_START", "" or null give DEFAULT, and "default" reaches DEFAULT through the else.
     */
    public static AdReqScene getAdReqScene(String sceneName) {
        if (BACKEND_ALIVE.sceneName.equals(sceneName)) {
            return BACKEND_ALIVE;
        } else if (APP_START.sceneName.equals(sceneName)) {
            return APP_START;
        }else if (FEED_REFRESH.sceneName.equals(sceneName)) {
            return FEED_REFRESH;
        }else if (DETAIL_IMP.sceneName.equals(sceneName)) {
            return DETAIL_IMP;
        }else if (VIDEO_DARK_REFRESH.sceneName.equals(sceneName)) {
            return VIDEO_DARK_REFRESH;
        }else if (VIDEO_TAB_IMP.sceneName.equals(sceneName)) {
            return VIDEO_TAB_IMP;
        }else if (VIDEO_TAB_REFRESH.sceneName.equals(sceneName)) {
            return VIDEO_TAB_REFRESH;
        }else if (FILL.sceneName.equals(sceneName)) {
            return FILL;
        }else if (SD_DRIVE_IMP.sceneName.equals(sceneName)) {
            return SD_DRIVE_IMP;
        }else if (FOLLOW_IMP.sceneName.equals(sceneName)) {
            return FOLLOW_IMP;
        }else if (EXPLORE_IMP.sceneName.equals(sceneName)) {
            return EXPLORE_IMP;
        }else if (COMMENT_IMP.sceneName.equals(sceneName)) {
            return COMMENT_IMP;
        }else if (APP_RESUME.sceneName.equals(sceneName)) {
            return APP_RESUME;
        }else if (APP_PAUSE.sceneName.equals(sceneName)) {
            return APP_PAUSE;
        }else if (PGC_IMP.sceneName.equals(sceneName)) {
            return PGC_IMP;
        }else if (VIDEO_IMM_IMP.sceneName.equals(sceneName)) {
            return VIDEO_IMM_IMP;
        }else if (MAIN_ACTIVITY_IMP.sceneName.equals(sceneName)) {
            return MAIN_ACTIVITY_IMP;
        }else if (PGC_VIRAL_VIDEO_IMP.sceneName.equals(sceneName)) {
            return PGC_VIRAL_VIDEO_IMP;
        }else if (VIDEO_DOWNLOAD_IMP.sceneName.equals(sceneName)) {
            return VIDEO_DOWNLOAD_IMP;
        }else if (RELATE_INSERT_BACK.sceneName.equals(sceneName)) {
            return RELATE_INSERT_BACK;
        }else if (WEBVIEW_PRE_INSERT.sceneName.equals(sceneName)) {
            return WEBVIEW_PRE_INSERT;
        } else {
            return DEFAULT;
        }
    }

    /**
     * Runs the same chain keyed on the integer code. For example, 8 gives SD_DRIVE_IMP, 99 gives
     * FILL and 100 reaches DEFAULT through the else. A code of 0, 21 or a negative code also gives
     * DEFAULT, so codes outside 1–20 and 99 cannot be told apart from DEFAULT.
     */
    public static AdReqScene getAdReqScene(int sceneCode) {
        if (BACKEND_ALIVE.sceneCode == sceneCode) {
            return BACKEND_ALIVE;
        } else if (APP_START.sceneCode == sceneCode) {
            return APP_START;
        }else if (FEED_REFRESH.sceneCode == sceneCode) {
            return FEED_REFRESH;
        }else if (DETAIL_IMP.sceneCode == sceneCode) {
            return DETAIL_IMP;
        }else if (VIDEO_DARK_REFRESH.sceneCode == sceneCode) {
            return VIDEO_DARK_REFRESH;
        }else if (VIDEO_TAB_IMP.sceneCode == sceneCode) {
            return VIDEO_TAB_IMP;
        }else if (VIDEO_TAB_REFRESH.sceneCode == sceneCode) {
            return VIDEO_TAB_REFRESH;
        }else if (SD_DRIVE_IMP.sceneCode == sceneCode) {
            return SD_DRIVE_IMP;
        }else if (FILL.sceneCode == sceneCode) {
            return FILL;
        }else if (FOLLOW_IMP.sceneCode == sceneCode) {
            return FOLLOW_IMP;
        }else if (EXPLORE_IMP.sceneCode == sceneCode) {
            return EXPLORE_IMP;
        }else if (COMMENT_IMP.sceneCode == sceneCode) {
            return COMMENT_IMP;
        }else if (APP_RESUME.sceneCode == sceneCode) {
            return APP_RESUME;
        }else if (APP_PAUSE.sceneCode == sceneCode) {
            return APP_PAUSE;
        }else if (PGC_IMP.sceneCode == sceneCode) {
            return PGC_IMP;
        }else if (VIDEO_IMM_IMP.sceneCode == sceneCode) {
            return VIDEO_IMM_IMP;
        }else if (MAIN_ACTIVITY_IMP.sceneCode == sceneCode) {
            return MAIN_ACTIVITY_IMP;
        }else if (PGC_VIRAL_VIDEO_IMP.sceneCode == sceneCode) {
            return PGC_VIRAL_VIDEO_IMP;
        }else if (VIDEO_DOWNLOAD_IMP.sceneCode == sceneCode) {
            return VIDEO_DOWNLOAD_IMP;
        }else if (RELATE_INSERT_BACK.sceneCode == sceneCode) {
            return RELATE_INSERT_BACK;
        }else if (WEBVIEW_PRE_INSERT.sceneCode == sceneCode) {
            return WEBVIEW_PRE_INSERT;
        } else {
            return DEFAULT;
        }
    }


}
