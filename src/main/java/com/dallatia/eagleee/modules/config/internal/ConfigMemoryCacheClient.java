/*
 * Caches parsed remote config objects in static fields, one per Firebase key, each holding the
 * pair returned by ConfigClient. Every getter asks ConfigClient to read and parse its key unless a
 * cached pair flagged true exists, then stores the new pair and returns its parsed value. Only
 * pairs built from fetched values therefore persist between calls. ConfigClient calls destroy
 * after each successful fetch so all entries rebuild from the new values, and refresh forces a
 * rebuild of one entry.
 */
package com.dallatia.eagleee.modules.config.internal;

import androidx.core.util.Pair;

import com.dallatia.eagleee.modules.config.data.bean.ADUnitIDConfig;
import com.dallatia.eagleee.modules.config.data.bean.AdHideConfig;
import com.dallatia.eagleee.modules.config.data.bean.AdHivanaConfig;
import com.dallatia.eagleee.modules.config.data.bean.AliveThirdAppConfig;
import com.dallatia.eagleee.modules.config.data.bean.CountryLanguageConfig;
import com.dallatia.eagleee.modules.config.data.bean.DnsConfig;
import com.dallatia.eagleee.modules.config.data.bean.FacebookSDKConfig;
import com.dallatia.eagleee.modules.config.data.bean.FeedsAutoRefreshConfig;
import com.dallatia.eagleee.modules.config.data.bean.FirebaseABConfig;
import com.dallatia.eagleee.modules.config.data.bean.LimitAdEventReportConfig;
import com.dallatia.eagleee.modules.config.data.bean.NetworkConfig;
import com.dallatia.eagleee.modules.config.data.bean.PushConfig;
import com.dallatia.eagleee.modules.config.data.bean.WebKernelConfig;
import com.dallatia.eagleee.modules.config.data.bean.feature.FeatureConfig;
import com.transbyte.stats.common.FilterEventsConfig;
import com.transbyte.stats.common.NotSampleEventsConfig;

import java.util.List;

public class ConfigMemoryCacheClient {

    public static final String TAG = "FC@CacheClient";

    /**
     * Each field is null until its getter first runs and again after destroy. A pair's second is
     * null when Firebase is unavailable or its JSON failed to parse.
     */
    public static Pair<Boolean, FacebookSDKConfig> facebookSDKCache;
    public static Pair<Boolean, FeatureConfig> featureCache;
    public static Pair<Boolean, FirebaseABConfig> firebaseABCache;
    public static Pair<Boolean, PushConfig> pushCache;
    public static Pair<Boolean, List<String>> insideVersionCache;
    public static Pair<Boolean, List<CountryLanguageConfig>> countryLanguageCache;
    public static Pair<Boolean, ADUnitIDConfig> adUnitIdCache;
    public static Pair<Boolean, List<AliveThirdAppConfig>> aliveThirdAppCache;
    public static Pair<Boolean, List<WebKernelConfig>> webKernelCache;
    public static Pair<Boolean, FeedsAutoRefreshConfig> feedsAutoRefreshCache;
    public static Pair<Boolean, FilterEventsConfig> filterEventsCache;
    public static Pair<Boolean, NotSampleEventsConfig> notSampleEventsCache;
    public static Pair<Boolean, AdHivanaConfig> adHivanaCache;
    public static Pair<Boolean, AdHideConfig> adHideCache;
    public static Pair<Boolean, LimitAdEventReportConfig> limitAdEventCache;
    public static Pair<Boolean, DnsConfig> dnsCache;
    public static Pair<Boolean, NetworkConfig> networkCache;

    /**
     * 仅在Firebase数据更新时调用
     */
    public static void destroy() {
        // Nulling every field makes each getter rebuild on its next call. A cache field added
        // above must also be cleared here, or it keeps serving values from the previous fetch.
        facebookSDKCache = null;
        featureCache = null;
        firebaseABCache = null;
        pushCache = null;
        insideVersionCache = null;
        countryLanguageCache = null;
        adUnitIdCache = null;
        aliveThirdAppCache = null;
        webKernelCache = null;
        feedsAutoRefreshCache = null;
        filterEventsCache = null;
        notSampleEventsCache = null;
        adHivanaCache = null;
        adHideCache = null;
        limitAdEventCache = null;
        dnsCache = null;
        networkCache = null;
    }

    public static FacebookSDKConfig getFacebookSDKConfig(boolean refresh) {
        // Parsed again when refresh is true, when nothing is cached, or when the cached flag is
        // null or false. The null check on first runs before the unboxing, which would
        // otherwise throw. For example, before a fetch the flag is false, so each call parses;
        // after a fetch it is true and the object is reused.
        if (refresh || facebookSDKCache == null || facebookSDKCache.first == null || !facebookSDKCache.first) {
            // A parse failure here makes ConfigClient call reset. That clears its flags but not
            // this class's other entries, so pairs already flagged true keep their objects.
            facebookSDKCache = ConfigClient.getInstance().getConfig("loginPermissions", FacebookSDKConfig.class);
        }

        // Returns null when Firebase is unavailable or the JSON did not parse, so callers must
        // check the result.
        return facebookSDKCache != null ? facebookSDKCache.second : null;
    }

    /**
     * Reads key feature into FeatureConfig. Its nested members may each be null when the JSON
     * omits them, even when this object is not.
     */
    public static FeatureConfig getFeatureConfig(boolean refresh) {
        if (refresh || featureCache == null || featureCache.first == null || !featureCache.first) {
            featureCache = ConfigClient.getInstance().getConfig("feature", FeatureConfig.class);
        }

        return featureCache != null ? featureCache.second : null;
    }

    /**
     * Reads key firebaseAB into FirebaseABConfig. refresh true replaces even a fetched entry, and
     * a failed parse then stores (false, null).
     */
    public static FirebaseABConfig getFirebaseABConfig(boolean refresh) {
        if (refresh || firebaseABCache == null || firebaseABCache.first == null || !firebaseABCache.first) {
            firebaseABCache = ConfigClient.getInstance().getConfig("firebaseAB", FirebaseABConfig.class);
        }

        return firebaseABCache != null ? firebaseABCache.second : null;
    }

    /**
     * Reads key push into PushConfig.
     */
    public static PushConfig getPushConfig(boolean refresh) {
        if (refresh || pushCache == null || pushCache.first == null || !pushCache.first) {
            pushCache = ConfigClient.getInstance().getConfig("push", PushConfig.class);
        }

        return pushCache != null ? pushCache.second : null;
    }

    /**
     * Reads key inside as a JSON array of strings through getConfigList, so the stored value must
     * be an array, not an object.
     */
    public static List<String> getInsideVersion(boolean refresh) {
        if (refresh || insideVersionCache == null || insideVersionCache.first == null || !insideVersionCache.first) {
            insideVersionCache = ConfigClient.getInstance().getConfigList("inside", String.class);
        }

        return insideVersionCache != null ? insideVersionCache.second : null;
    }

    /**
     * Reads key country as an array of CountryLanguageConfig. An empty array gives an empty list,
     * which is cached like any other result.
     */
    public static List<CountryLanguageConfig> getAllCountryLanguageConfig(boolean refresh) {
        if (refresh || countryLanguageCache == null || countryLanguageCache.first == null || !countryLanguageCache.first) {
            countryLanguageCache = ConfigClient.getInstance().getConfigList("country", CountryLanguageConfig.class);
        }

        return countryLanguageCache != null ? countryLanguageCache.second : null;
    }

    /**
     * Reads key ad_unit_id as one ADUnitIDConfig object.
     */
    public static ADUnitIDConfig getADUnitIDConfig(boolean refresh) {
        if (refresh || adUnitIdCache == null || adUnitIdCache.first == null || !adUnitIdCache.first) {
            adUnitIdCache = ConfigClient.getInstance().getConfig("ad_unit_id", ADUnitIDConfig.class);
        }

        return adUnitIdCache != null ? adUnitIdCache.second : null;
    }

    /**
     * Reads key alive_third_app as an array of AliveThirdAppConfig. While cached, the same list
     * instance is returned to every caller, so a caller that modifies it changes the cache.
     */
    public static List<AliveThirdAppConfig> getAliveThirdAppConfigList(boolean refresh) {
        if (refresh || aliveThirdAppCache == null || aliveThirdAppCache.first == null || !aliveThirdAppCache.first) {
            aliveThirdAppCache = ConfigClient.getInstance().getConfigList("alive_third_app", AliveThirdAppConfig.class);
        }

        return aliveThirdAppCache != null ? aliveThirdAppCache.second : null;
    }

    /**
     * Reads key web_kernel as an array of WebKernelConfig, each with its two version strings.
     */
    public static List<WebKernelConfig> getWebKernelConfigList(boolean refresh) {
        if (refresh || webKernelCache == null || webKernelCache.first == null || !webKernelCache.first) {
            webKernelCache = ConfigClient.getInstance().getConfigList("web_kernel", WebKernelConfig.class);
        }

        return webKernelCache != null ? webKernelCache.second : null;
    }

    /**
     * Reads key feed_auto_refresh_interval as one FeedsAutoRefreshConfig object.
     */
    public static FeedsAutoRefreshConfig getFeedsAutoRefreshConfig(boolean refresh) {
        if (refresh || feedsAutoRefreshCache == null || feedsAutoRefreshCache.first == null || !feedsAutoRefreshCache.first) {
            feedsAutoRefreshCache = ConfigClient.getInstance().getConfig("feed_auto_refresh_interval", FeedsAutoRefreshConfig.class);
        }

        return feedsAutoRefreshCache != null ? feedsAutoRefreshCache.second : null;
    }

    /**
     * Reads key filter_events into FilterEventsConfig, a type from the stats package.
     */
    public static FilterEventsConfig getFilterEventsConfig(boolean refresh) {
        if (refresh || filterEventsCache == null || filterEventsCache.first == null || !filterEventsCache.first) {
            filterEventsCache = ConfigClient.getInstance().getConfig("filter_events", FilterEventsConfig.class);
        }

        return filterEventsCache != null ? filterEventsCache.second : null;
    }

    /**
     * Reads key optional_filter_events, a different key from the one getFilterEventsConfig uses,
     * into NotSampleEventsConfig.
     */
    public static NotSampleEventsConfig getNotSampleEventsConfig(boolean refresh) {
        if (refresh || notSampleEventsCache == null || notSampleEventsCache.first == null || !notSampleEventsCache.first) {
            notSampleEventsCache = ConfigClient.getInstance().getConfig("optional_filter_events", NotSampleEventsConfig.class);
        }

        return notSampleEventsCache != null ? notSampleEventsCache.second : null;
    }

    /**
     * Reads key ad_hivanan into AdHivanaConfig.
     */
    public static AdHivanaConfig getAdHivanaConfig(boolean refresh) {
        if (refresh || adHivanaCache == null || adHivanaCache.first == null || !adHivanaCache.first) {
            adHivanaCache = ConfigClient.getInstance().getConfig("ad_hivanan", AdHivanaConfig.class);
        }

        return adHivanaCache != null ? adHivanaCache.second : null;
    }

    /**
     * Reads key ad_hide_config into AdHideConfig.
     */
    public static AdHideConfig getAdHideConfig(boolean refresh) {
        if (refresh || adHideCache == null || adHideCache.first == null || !adHideCache.first) {
            adHideCache = ConfigClient.getInstance().getConfig("ad_hide_config", AdHideConfig.class);
        }

        return adHideCache != null ? adHideCache.second : null;
    }

    /**
     * Reads key limit_ad_event into LimitAdEventReportConfig.
     */
    public static LimitAdEventReportConfig getLimitAdEventReportFirebaseVersion(boolean refresh) {
        if (refresh || limitAdEventCache == null || limitAdEventCache.first == null || !limitAdEventCache.first) {
            limitAdEventCache = ConfigClient.getInstance().getConfig("limit_ad_event", LimitAdEventReportConfig.class);
        }

        return limitAdEventCache != null ? limitAdEventCache.second : null;
    }

    /**
     * Reads key dns_config into DnsConfig.
     */
    public static DnsConfig getDnsConfig(boolean refresh) {
        if (refresh || dnsCache == null || dnsCache.first == null || !dnsCache.first) {
            dnsCache = ConfigClient.getInstance().getConfig("dns_config", DnsConfig.class);
        }

        return dnsCache != null ? dnsCache.second : null;
    }

    /**
     * Reads key network_config into NetworkConfig.
     */
    public static NetworkConfig getNetworkConfig(boolean refresh) {
        if (refresh || networkCache == null || networkCache.first == null || !networkCache.first) {
            networkCache = ConfigClient.getInstance().getConfig("network_config", NetworkConfig.class);
        }

        return networkCache != null ? networkCache.second : null;
    }
}
