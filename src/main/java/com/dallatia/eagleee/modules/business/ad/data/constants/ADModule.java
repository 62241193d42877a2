/*
 * Maps each ad placement constant to a string name and an integer code, and converts between
 * names, constants, ad formats and paired head placements. getAdModule resolves an incoming name
 * and falls back to DEFAULT for anything unrecognised. The resulting constant can go to getAdType,
 * which picks one of five AdType formats, or to getMatchHeadAdModule, which finds the head
 * placement paired with a feed. The enum holds no mutable state beyond nothing at all: each
 * constant carries only its final name and code. Adding a constant needs matching edits in
 * getAllModules and getAdModule, and in getAdType unless it should count as native.
 */
package com.dallatia.eagleee.modules.business.ad.data.constants;

public enum ADModule implements ISAdModule {
    /**
     * Codes 0 to 24 number the base placements in sequence. DEFAULT is the constant getAdModule
     * returns for unknown or null names, and getAdType treats it as native.
     */
    DEFAULT("default", 0),
    NEWS_FEED("feeds", 1),
    VIDEO_FEED("video", 2),
    SPLASH("splash", 3),
    DETAIL("detail", 4),
    /**
     * RELATED's name is "relate", not "related", so lookups must use that exact string.
     */
    RELATED("relate", 5),
    VIDEO_DARK("video_dark", 6),
    DETAIL_INSERT("detail_insert", 7),
    VIDEO_PASTER_FULL("video_paster_full", 8),
    VIDEO_PASTER_HALF("video_paster_half", 9),
    VIDEO_PASTER_BANNER("video_paster_banner", 10),
    /**
     * The offline paster variants differ from the online ones only in their name suffix and code.
     * getAdType still maps the full and half ones to NATIVE and the banner one to BANNER.
     */
    VIDEO_PASTER_FULL_OFFLINE("video_paster_full_offline",11),
    VIDEO_PASTER_HALF_OFFLINE("video_paster_half_offline",12),
    VIDEO_PASTER_BANNER_OFFLINE("video_paster_banner_offline",13),
    FOLLOW("follow",14),
    FOLLOW_HEAD("follow_head",15),
    EXPLORE("explore",16),
    EXPLORE_HEAD("explore_head",17),
    /**
     * Deprecated, but getAllModules still lists it and getAdModule still resolves "comment" to it.
     */
    @Deprecated COMMENT("comment",18),
    VIDEO_IMMERSE("video_immerse",19),
    PGC_FEED("pgc_feed", 20),
    PGC_VIRAL_VIDEO("pgc_viral_video", 21),
    VIDEO_IMMERSE_HEAD("video_immerse_head", 22),
    UPSTAIR_BRAND("upstair_brand", 23),
    VIDEO_FRONT_PASTER("video_front_paster", 24),

    /**
     * Codes from here use separate ranges (101, 201, 301, 601, 701, 801). getMatchHeadAdModule
     * pairs NEWS_FEED (1) with NEWS_FEED_HEAD (101), but pairs FOLLOW (14) with FOLLOW_HEAD (15),
     * so a head's code cannot be derived from its feed's code.
     */
    NEWS_FEED_HEAD("feeds_head", 101),
    VIDEO_FEED_HEAD("video_head", 201),
    /**
     * No feed maps to RELATE_FOR_YOU in getMatchHeadAdModule; RELATED gets null there.
     */
    RELATE_FOR_YOU("relate_for_you", 301),
    VIDEO_DARK_HEAD("video_dark_head", 601),
    VIDEO_INSERT("video_insert", 701),
    VIDEO_DOWNLOAD_INSERT("video_download_insert", 801),
    //admob
    SPLASH_ADMOB("splash_admob", 1001),
    //native public
    PUBLIC_NATIVE("public_native", 2001),
    //insert public
    PUBLIC_INSERT("public_insert", 2002),
    HISAVANA_SSP("hisavana_ssp", 3001),
    //hide ad Reward
    HIDE_AD_REWARD("hide_ad_reward", 10001),
    /**
     * Deprecated, yet getAdType still classes it as BANNER and getAdModule still resolves it.
     */
    @Deprecated VIDEO_DETAIL_BANNER("video_detail_banner", 10002),
    /**
     * Banner name strings do not always follow the constant name: BANNER_HOT_SPLASH is
     * "splash_hot_banner", not "banner_hot_splash".
     */
    BANNER_HOT_SPLASH("splash_hot_banner", 10003),
    //forUBanner
    BANNER_FORU("banner_foru", 10004),
    BANNER_VIDEO_DARK("banner_video_dark", 10005),
    BANNER_VIRAL_VIDEO("banner_viral_video", 10006),
    BANNER_ME("banner_me", 10007),
    BANNER_NEWS_DETAIL("banner_news_detail", 10008),
    BANNER_HEADLINE("banner_headline", 10009),
    BANNER_TOPIC("banner_topic", 10010),

    /**
     * The two proxy webview modules split by format in getAdType. The insert one maps to INSERT
     * and the reward one to REWARD.
     */
    PROXY_WEBVIEW_INSERT("proxy_webview_insert", 10011),
    PROXY_WEBVIEW_REWARD("proxy_webview_reward", 10012),

    BANNER_HOT_SPLASH_BIG("splash_hot_banner_big", 10013),

    BANNER_VIDEO_TAB("banner_video_tab", 10014),
    BANNER_MOMENT_DETAIL("banner_moment_detail", 10015),
    BANNER_PGC_HOME("banner_pgc_home", 10016),
    BANNER_VIDEO_DETAIL("banner_video_detail", 10017),
    BANNER_PICS_COMPONENT("banner_pics_component", 10018),

    ;

    /**
     * Name and code are stored as given and nothing checks them, so uniqueness rests on the
     * declarations. getAdModule returns the first constant whose name matches, and every name and
     * code listed is currently distinct.
     */
    ADModule(String moduleName, int moduleCode) {
        this.moduleName = moduleName;
        this.moduleCode = moduleCode;
    }

    /**
     * This is the string getAdModule matches, not Enum.name(); for example, NEWS_FEED holds
     * "feeds".
     */
    public final String moduleName;
    /**
     * Exposed through getModuleCode; no method here looks a constant up by code.
     */
    public final int moduleCode;


    @Override
    public int getModuleCode() {
        return moduleCode;
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    /**
     * Builds a new array on each call, so a caller may modify it without affecting others. It
     * lists all 53 constants in declaration order, including DEFAULT and the deprecated ones, and
     * has to be extended by hand.
     */
    public static ADModule[] getAllModules() {
        return new ADModule[]{
                DEFAULT,
                NEWS_FEED,
                VIDEO_FEED,
                SPLASH,
                DETAIL,
                RELATED,
                VIDEO_DARK,
                DETAIL_INSERT,
                VIDEO_PASTER_FULL,
                VIDEO_PASTER_HALF,
                VIDEO_PASTER_BANNER,
                VIDEO_PASTER_FULL_OFFLINE,
                VIDEO_PASTER_HALF_OFFLINE,
                VIDEO_PASTER_BANNER_OFFLINE,
                FOLLOW,
                FOLLOW_HEAD,
                EXPLORE,
                EXPLORE_HEAD,
                COMMENT,
                VIDEO_IMMERSE,
                PGC_FEED,
                PGC_VIRAL_VIDEO,
                VIDEO_IMMERSE_HEAD,
                UPSTAIR_BRAND,
                VIDEO_FRONT_PASTER,
                NEWS_FEED_HEAD,
                VIDEO_FEED_HEAD,
                RELATE_FOR_YOU,
                VIDEO_DARK_HEAD,
                VIDEO_INSERT,
                VIDEO_DOWNLOAD_INSERT,
                SPLASH_ADMOB,
                PUBLIC_NATIVE,
                PUBLIC_INSERT,
                HISAVANA_SSP,
                HIDE_AD_REWARD,
                VIDEO_DETAIL_BANNER,
                BANNER_HOT_SPLASH,
                BANNER_FORU,
                BANNER_VIDEO_DARK,
                BANNER_VIRAL_VIDEO,
                BANNER_ME,
                BANNER_NEWS_DETAIL,
                BANNER_HEADLINE,
                BANNER_TOPIC,
                PROXY_WEBVIEW_INSERT,
                PROXY_WEBVIEW_REWARD,
                BANNER_HOT_SPLASH_BIG, 
                BANNER_VIDEO_TAB,
                BANNER_MOMENT_DETAIL,
                BANNER_PGC_HOME,
                BANNER_VIDEO_DETAIL,
                BANNER_PICS_COMPONENT,
        };
    }

    /**
     * Compares the argument with each constant's moduleName in turn, case-sensitively, and returns
     * the first match. equals is called on the constant's name, so a null argument cannot throw.
     * DEFAULT has no branch but is reached by the final else, so "default", null, an unknown
     * string or an identifier like "NEWS_FEED" all yield DEFAULT. Example: "video" gives
     * VIDEO_FEED, "Video" gives DEFAULT.
     */
    public static ADModule getAdModule(String moduleName) {
        if (NEWS_FEED.moduleName.equals(moduleName)) {
            return NEWS_FEED;
        } else if (VIDEO_FEED.moduleName.equals(moduleName)) {
            return VIDEO_FEED;
        } else if (DETAIL.moduleName.equals(moduleName)) {
            return DETAIL;
        } else if (SPLASH.moduleName.equals(moduleName)) {
            return SPLASH;
        } else if (RELATED.moduleName.equals(moduleName)) {
            return RELATED;
        } else if (VIDEO_DARK.moduleName.equals(moduleName)) {
            return VIDEO_DARK;
        } else if (DETAIL_INSERT.moduleName.equals(moduleName)) {
            return DETAIL_INSERT;
        } else if (VIDEO_PASTER_BANNER.moduleName.equals(moduleName)) {
            return VIDEO_PASTER_BANNER;
        } else if (VIDEO_PASTER_FULL.moduleName.equals(moduleName)) {
            return VIDEO_PASTER_FULL;
        } else if (VIDEO_PASTER_HALF.moduleName.equals(moduleName)) {
            return VIDEO_PASTER_HALF;
        }else if (VIDEO_PASTER_HALF_OFFLINE.moduleName.equals(moduleName)) {
            return VIDEO_PASTER_HALF_OFFLINE;
        }else if (VIDEO_PASTER_FULL_OFFLINE.moduleName.equals(moduleName)) {
            return VIDEO_PASTER_FULL_OFFLINE;
        }else if (VIDEO_PASTER_BANNER_OFFLINE.moduleName.equals(moduleName)) {
            return VIDEO_PASTER_BANNER_OFFLINE;
        } else if (VIDEO_FRONT_PASTER.moduleName.equals(moduleName)) {
            return VIDEO_FRONT_PASTER;
        } else if (NEWS_FEED_HEAD.moduleName.equals(moduleName)) {
            return NEWS_FEED_HEAD;
        }else if (VIDEO_FEED_HEAD.moduleName.equals(moduleName)) {
            return VIDEO_FEED_HEAD;
        }else if (VIDEO_DARK_HEAD.moduleName.equals(moduleName)) {
            return VIDEO_DARK_HEAD;
        }else if (RELATE_FOR_YOU.moduleName.equals(moduleName)) {
            return RELATE_FOR_YOU;
        }else if (SPLASH_ADMOB.moduleName.equals(moduleName)) {
            return SPLASH_ADMOB;
        }else if (VIDEO_IMMERSE.moduleName.equals(moduleName)) {
            return VIDEO_IMMERSE;
        }else if (FOLLOW.moduleName.equals(moduleName)) {
            return FOLLOW;
        }else if (FOLLOW_HEAD.moduleName.equals(moduleName)) {
            return FOLLOW_HEAD;
        }else if (EXPLORE.moduleName.equals(moduleName)) {
            return EXPLORE;
        }else if (EXPLORE_HEAD.moduleName.equals(moduleName)) {
            return EXPLORE_HEAD;
        }else if (COMMENT.moduleName.equals(moduleName)) {
            return COMMENT;
        }else if (PGC_FEED.moduleName.equals(moduleName)) {
            return PGC_FEED;
        }else if (PGC_VIRAL_VIDEO.moduleName.equals(moduleName)) {
            return PGC_VIRAL_VIDEO;
        }else if (PUBLIC_NATIVE.moduleName.equals(moduleName)) {
            return PUBLIC_NATIVE;
        }else if (PUBLIC_INSERT.moduleName.equals(moduleName)) {
            return PUBLIC_INSERT;
        }else if (VIDEO_IMMERSE_HEAD.moduleName.equals(moduleName)) {
            return VIDEO_IMMERSE_HEAD;
        }else if (UPSTAIR_BRAND.moduleName.equals(moduleName)) {
            return UPSTAIR_BRAND;
        }else if (VIDEO_INSERT.moduleName.equals(moduleName)) {
            return VIDEO_INSERT;
        }else if (VIDEO_DOWNLOAD_INSERT.moduleName.equals(moduleName)) {
            return VIDEO_DOWNLOAD_INSERT;
        }else if (HISAVANA_SSP.moduleName.equals(moduleName)) {
            return HISAVANA_SSP;
        }else if (VIDEO_DETAIL_BANNER.moduleName.equals(moduleName)) {
            return VIDEO_DETAIL_BANNER;
        }else if (HIDE_AD_REWARD.moduleName.equals(moduleName)) {
            return HIDE_AD_REWARD;
        }else if (BANNER_HOT_SPLASH.moduleName.equals(moduleName)) {
            return BANNER_HOT_SPLASH;
        }else if (BANNER_HOT_SPLASH_BIG.moduleName.equals(moduleName)) {
            return BANNER_HOT_SPLASH_BIG;
        }else if (BANNER_FORU.moduleName.equals(moduleName)) {
            return BANNER_FORU;
        }else if (BANNER_VIDEO_DARK.moduleName.equals(moduleName)) {
            return BANNER_VIDEO_DARK;
        }else if (BANNER_VIRAL_VIDEO.moduleName.equals(moduleName)) {
            return BANNER_VIRAL_VIDEO;
        }else if (BANNER_ME.moduleName.equals(moduleName)) {
            return BANNER_ME;
        }else if (BANNER_NEWS_DETAIL.moduleName.equals(moduleName)) {
            return BANNER_NEWS_DETAIL;
        }else if (BANNER_HEADLINE.moduleName.equals(moduleName)) {
            return BANNER_HEADLINE;
        }else if (BANNER_TOPIC.moduleName.equals(moduleName)) {
            return BANNER_TOPIC;
        } else if (PROXY_WEBVIEW_INSERT.moduleName.equals(moduleName)) {
            return PROXY_WEBVIEW_INSERT;
        } else if (PROXY_WEBVIEW_REWARD.moduleName.equals(moduleName)) {
            return PROXY_WEBVIEW_REWARD;
        }else if (BANNER_VIDEO_TAB.moduleName.equals(moduleName)) {
            return BANNER_VIDEO_TAB;
        }else if (BANNER_MOMENT_DETAIL.moduleName.equals(moduleName)) {
            return BANNER_MOMENT_DETAIL;
        }else if (BANNER_PGC_HOME.moduleName.equals(moduleName)) {
            return BANNER_PGC_HOME;
        }else if (BANNER_VIDEO_DETAIL.moduleName.equals(moduleName)) {
            return BANNER_VIDEO_DETAIL;
        }else if (BANNER_PICS_COMPONENT.moduleName.equals(moduleName)) {
            return BANNER_PICS_COMPONENT;
        }else {
            // A constant added to the enum without its own branch above also ends up here and
            // silently becomes DEFAULT.
            return DEFAULT;
        }

    }

    /**
     * Insert modules, the two splash modules, the banner modules (paster banners included) and the
     * two reward modules get their own types. Everything else falls to NATIVE, including DEFAULT,
     * feeds, heads, full and half pasters and HISAVANA_SSP. OPEN is never returned. A null module
     * throws NullPointerException at the switch, unlike the lookups, which return DEFAULT.
     */
    public static AdType getAdType(ADModule adModule) {
        switch (adModule) {
            case DETAIL_INSERT:
            case VIDEO_INSERT:
            case VIDEO_DOWNLOAD_INSERT:
            case PUBLIC_INSERT:
            case PROXY_WEBVIEW_INSERT:
                return AdType.INSERT;
            case SPLASH:
            case SPLASH_ADMOB:
                return AdType.SPLASH;
            case VIDEO_PASTER_BANNER:
            case VIDEO_PASTER_BANNER_OFFLINE:
            case BANNER_HOT_SPLASH:
            case BANNER_HOT_SPLASH_BIG:
            case BANNER_FORU:
            case BANNER_VIDEO_DARK:
            case BANNER_VIRAL_VIDEO:
            case BANNER_ME:
            case BANNER_NEWS_DETAIL:
            case BANNER_HEADLINE:
            case BANNER_TOPIC:
            case VIDEO_DETAIL_BANNER:
            case BANNER_VIDEO_TAB:
            case BANNER_MOMENT_DETAIL:
            case BANNER_PGC_HOME:
            case BANNER_VIDEO_DETAIL:
            case BANNER_PICS_COMPONENT:
                return AdType.BANNER;
            case HIDE_AD_REWARD:
            case PROXY_WEBVIEW_REWARD:
                return AdType.REWARD;
            // A module that should not be native must be added to a group above, or it is reported
            // as NATIVE.
            default:
                return AdType.NATIVE;
        }
    }

    /**
     * @param module feed module
     * @return the matching head module, or null if there is none
     */
    public static ADModule getMatchHeadAdModule(ADModule module) {
        // Uses reference comparison, so a null argument reaches the final return and yields null
        // instead of throwing. Only NEWS_FEED, VIDEO_FEED, VIDEO_DARK, FOLLOW, EXPLORE and
        // VIDEO_IMMERSE have heads.
        if (module == ADModule.NEWS_FEED) {
            return ADModule.NEWS_FEED_HEAD;
        } else if (module == ADModule.VIDEO_FEED) {
            return ADModule.VIDEO_FEED_HEAD;
        } else if (module == ADModule.VIDEO_DARK) {
            return ADModule.VIDEO_DARK_HEAD;
        } else if (module == ADModule.FOLLOW) {
            return ADModule.FOLLOW_HEAD;
        } else if (module == ADModule.EXPLORE) {
            return ADModule.EXPLORE_HEAD;
        } else if (module == ADModule.VIDEO_IMMERSE) {
            return ADModule.VIDEO_IMMERSE_HEAD;
        }
        // Head modules themselves, RELATED and all other modules land here, so callers must handle
        // null.
        return null;
    }


}
