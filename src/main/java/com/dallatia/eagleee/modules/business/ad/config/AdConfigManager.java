/*
 * Turns an ad configuration bean into per-module settings held in concurrent maps keyed by
 * ADModule, and hands them out through the obtain getters, which return null until a module's
 * entry has been parsed. initConfig chooses the bean in this order: the SharedPreferences cache,
 * then the remote repository, then a JSON file in the app assets. When a general config has been
 * applied, it goes on to load per-channel ecpm values the same way. updateConfig applies the
 * general switch and interval, then passes each module entry to six parse methods, and each of
 * those replaces that module's entry in its own map. The class also keeps the last interstitial
 * show time and two interstitial counters in SharedPreferences.
 */
package com.dallatia.eagleee.modules.business.ad.config;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.modules.abtest.group.AbtestGroupManager;
import com.dallatia.eagleee.modules.business.ad.config.ad.AdConfig;
import com.dallatia.eagleee.modules.business.ad.config.cache.AdSlotIdConfig;
import com.dallatia.eagleee.modules.business.ad.config.cache.CachePoolConfig;
import com.dallatia.eagleee.modules.business.ad.config.cache.ChannelDistribConfig;
import com.dallatia.eagleee.modules.business.ad.config.display.DisplayConfig;
import com.dallatia.eagleee.modules.business.ad.config.ecpm.EcpmConfig;
import com.dallatia.eagleee.modules.business.ad.config.pos.AdPositionConfig;
import com.dallatia.eagleee.modules.business.ad.config.req.AdReqConfig;
import com.dallatia.eagleee.modules.business.ad.config.sort.AdSortConfig;
import com.dallatia.eagleee.modules.business.ad.data.bean.AdConfBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.CacheConfBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.ChannelCacheConfigBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.DisplayConfBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.EcpmInfoBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.EcpmModuleBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.ModuleConfBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.PositionConfBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.ReqConfBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.SortConfBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.business.ad.data.constants.SortAttr;
import com.dallatia.eagleee.modules.business.ad.data.constants.SortOrder;
import com.dallatia.eagleee.modules.business.ad.data.repository.AdCenterRepository;
import com.dallatia.eagleee.modules.business.ad.persistence.sp.AdConfigSpManager;
import com.dallatia.eagleee.modules.business.ad.strategy.IStrategy;
import com.dallatia.eagleee.modules.business.ad.strategy.StrategyFactory;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置管理器
 */
public class AdConfigManager {

    public static final String TAG = "ad@" + AdConfigManager.class.getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance work, so no thread can see a
     * reference to a half-built instance.
     */
    public static volatile AdConfigManager instance;
    /**
     * initConfig sets this after it has applied a config bean. Once it is true, later initConfig
     * calls emit true straight away and load nothing.
     */
    public static boolean inited;

    /**
     * Null until parseAdConfig first runs, so obtainAdConfig can return null before
     * initialization. After that the same object is reused and its fields are overwritten.
     */
    public AdConfig adConfig;
    /**
     * Entries are only put, never removed. A module that drops out of a newer config keeps the
     * entry it had before, in this map and in the maps below.
     */
    public ConcurrentHashMap<ADModule, AdPositionConfig> positionConfigs = new ConcurrentHashMap<>();
    public ConcurrentHashMap<ADModule, AdSortConfig> sortConfigs = new ConcurrentHashMap<>();
    public ConcurrentHashMap<ADModule, CachePoolConfig> cachePoolConfigs = new ConcurrentHashMap<>();
    public ConcurrentHashMap<ADModule, AdSlotIdConfig> slotIdConfigs = new ConcurrentHashMap<>();
    public ConcurrentHashMap<ADModule, AdReqConfig> reqConfigs = new ConcurrentHashMap<>();
    public ConcurrentHashMap<ADModule, EcpmConfig> ecpmConfigs = new ConcurrentHashMap<>();
    public ConcurrentHashMap<ADModule, DisplayConfig> displayConfigs = new ConcurrentHashMap<>();


    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from each creating an instance.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }

        return instance;
    }

    public static boolean hasInit() {
        return inited;
    }

    public static void setHasInit(boolean initSuccess) {
        inited = initSuccess;
    }

    /**
     * 配置初始化入口
     */
    public Observable<Boolean> initConfig() {
        // Emits one Boolean that says whether a general config is now applied. The flatMap below
        // then loads ecpm data only when it is true.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // When a cached bean exists, it is applied synchronously and true is emitted at
                // once, without waiting for the network.
                if (!AdConfigManager.hasInit()) {
                    // 从sp优先获取广告配置
                    AdConfBean adConfBean = AdConfigSpManager.getAdConfig();
                    if (adConfBean != null) {
                        AdConfigManager.this.updateConfig(adConfBean);
                        AdConfigManager.setHasInit(true);

                        // 允许刷新时从远端拉取配置并缓存到sp
                        if (AdConfigSpManager.canRefreshConfigFromRemote()) {
                            // A background refresh only stores the fetched bean and bumps the
                            // version code. It does not call updateConfig, so the new values take
                            // effect only when a later initConfig run reads the cache while
                            // hasInit is false.
                            AdCenterRepository.obtainAdConfig().subscribe(new Consumer<AdConfBean>() {
                                @Override
                                public void accept(AdConfBean adConfBean) throws Exception {
                                    AdConfigSpManager.updateAdConfigVersionCode();
                                    AdConfigSpManager.putAdConfig(adConfBean);
                                }
                            }, new Consumer<Throwable>() {
                                // Refresh errors are ignored, and the cached config already
                                // applied stays in use.
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                        }

                        emitter.onNext(Boolean.TRUE);
                    } else {
                        // With no cache, the emitted value depends on the remote result. A null
                        // bean falls back to the asset file, and false is emitted only if that
                        // also yields null.
                        AdCenterRepository.obtainAdConfig().subscribe(new Consumer<AdConfBean>() {
                            @Override
                            public void accept(AdConfBean adConfBean) throws Exception {
                                if (adConfBean == null) {
                                    adConfBean = gainConfigFromLocalAssets();
                                }

                                AdConfigSpManager.putAdConfig(adConfBean);
                                if (adConfBean != null) {
                                    AdConfigManager.this.updateConfig(adConfBean);
                                    // Only this first-fetch path records the refresh time. The
                                    // background refresh above records a version code instead.
                                    AdConfigSpManager.updateRefreshConfigTime();
                                    AdConfigManager.setHasInit(true);
                                    emitter.onNext(Boolean.TRUE);
                                } else {
                                    emitter.onNext(Boolean.FALSE);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // On a network failure it tries the cache and then the assets. The
                            // hasInit check skips that fallback when another initialization has
                            // already succeeded.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // 如果配置初始化失败，则需要加载备用配置
                                if (!AdConfigManager.hasInit()) {
                                    // 加载缓存配置
                                    AdConfBean adConfBean = AdConfigSpManager.getAdConfig();
                                    // 如果还是null，则使用本地配置
                                    if (adConfBean == null) {
                                        adConfBean = gainConfigFromLocalAssets();
                                    }
                                    if (adConfBean != null) {
                                        AdConfigManager.this.updateConfig(adConfBean);
                                        AdConfigManager.setHasInit(true);
                                        emitter.onNext(Boolean.TRUE);
                                        return;
                                    }
                                }
                                // Reached when neither the cache nor the assets yield a bean.
                                emitter.onNext(Boolean.FALSE);
                            }
                        });
                    }
                } else {
                    emitter.onNext(Boolean.TRUE);
                }
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean configApplied) throws Exception {

                // The ecpm step follows the same cache-first pattern as the general config. Every
                // path through it emits true, so a missing or failed ecpm load never turns a
                // successful config init into false.
                if (configApplied) {
                    return Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                            List<EcpmModuleBean> ecpmModuleBeans = AdConfigSpManager.getEcpmInfoListConfig();
                            // Check.hasData is used here, so a cached list that exists but has no
                            // data is treated like no cache and leads to a remote fetch.
                            if (Check.hasData(ecpmModuleBeans)) {
                                AdConfigManager.this.parseEcpmConfig(ecpmModuleBeans);
                                // As with the general config, the refreshed list is only stored
                                // and is not parsed until a later load reads it from the cache.
                                if (AdConfigSpManager.canRefreshEcpmFromRemote()) {
                                    AdCenterRepository.obtainEcpmInfoList().subscribe(new Consumer<List<EcpmModuleBean>>() {
                                        @Override
                                        public void accept(List<EcpmModuleBean> list) throws Exception {
                                            AdConfigSpManager.updateEcpmConfigVersionCode();
                                            AdConfigSpManager.putEcpmInfoListConfig(list);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    });
                                }
                                emitter.onNext(Boolean.TRUE);
                            } else {
                                AdCenterRepository.obtainEcpmInfoList().subscribe(new Consumer<List<EcpmModuleBean>>() {
                                    @Override
                                    public void accept(List<EcpmModuleBean> list) throws Exception {

                                        AdConfigSpManager.putEcpmInfoListConfig(list);
                                        // A null remote list is stored, but nothing is parsed, and
                                        // the refresh time is not updated.
                                        if (list != null) {
                                            AdConfigManager.this.parseEcpmConfig(list);
                                            AdConfigSpManager.updateRefreshEcpmTime();
                                        }
                                        emitter.onNext(Boolean.TRUE);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                        // An ecpm fetch failure still reports success, and
                                        // ecpmConfigs stays empty, so obtainEcpmConfig returns
                                        // null for every module.
                                        emitter.onNext(Boolean.TRUE);
                                    }
                                });
                            }
                        }
                    });
                }
                // A false result from the config step passes through unchanged, and no ecpm load
                // happens.
                return Observable.just(Boolean.FALSE);
            }
        });
    }

    /**
     * 获取本地assets配置
     */
    public AdConfBean gainConfigFromLocalAssets() {
        // Last-resort config shipped inside the APK. Only IOException is caught, so a parse
        // failure from fastjson propagates to the caller. The asset is closed on every path.
        try (InputStream inputStream = AppModule.provideApplication().getAssets().open("adconfig/adconfig.json");
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            // readLine drops the line breaks. Joining the lines without them keeps the JSON valid,
            // because in JSON those breaks can only be whitespace between tokens.
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            return JSON.parseObject(stringBuilder.toString(), AdConfBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException, such as a missing asset. initConfig treats the null
        // as no config.
        return null;
    }

    /**
     * Returns the live map, not a copy, so callers see later updates, and any change they make
     * alters this manager's state.
     */
    public ConcurrentHashMap<ADModule, AdReqConfig> getAdReqMap() {
        return reqConfigs;
    }

    /**
     * 广告配置更新
     */
    public void updateConfig(AdConfBean adConfBean) {
        // A null bean is ignored, and every existing entry stays as it was.
        if (adConfBean != null) {
            // Any exception ends the whole update silently. Modules after the failing one keep
            // their older entries, while fields already written stay updated.
            try {
                // 更新广告通用配置
                parseAdConfig(adConfBean);

                List<ModuleConfBean> moduleConfBeans = adConfBean.moduleConfBeans;
                if (moduleConfBeans != null) {
                    // 多个模块配置更新
                    for (ModuleConfBean moduleConfBeanItem : moduleConfBeans) {
                        // 每个单个模块配置都需要更新
                        parseAdReqConfig(moduleConfBeanItem);
                        // Each module entry updates all six maps. A section missing from the entry
                        // leaves that map's old value for the module unchanged.
                        parseAdPositionConfig(moduleConfBeanItem);
                        parseCachePoolConfig(moduleConfBeanItem);
                        parseSortConfig(moduleConfBeanItem);
                        parseDisplayConfig(moduleConfBeanItem);
                        // The slot ids come from the same cache section as the pool sizes, so a
                        // module without that section gets neither a cache pool nor slot ids.
                        parseSlotIdConfig(moduleConfBeanItem);
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * 解析广告通用配置
     */
    public void parseAdConfig(AdConfBean adConfBean) {
        if (adConfig == null) {
            adConfig = new AdConfig();
        }

        if (adConfBean != null) {
            adConfig.setAdSwitch(adConfBean.adSwitch);
            adConfig.setConfInterval(adConfBean.confInterval);
            // Passes the AB group ids from the bean straight to the AB test manager, together with
            // the switch and interval.
            AbtestGroupManager.getInstance().setAdGroupIds(adConfBean.abGroupId);
        }
    }

    /**
     * 解析广告配置信息流广告请求模块配置
     */
    public void parseAdReqConfig(ModuleConfBean moduleConfBean) {
        if (moduleConfBean != null) {
            // The module name string is mapped to an ADModule, and that ADModule is the map key
            // that every getter uses.
            ADModule adModule = ADModule.getAdModule(moduleConfBean.moduleName);
            ReqConfBean reqConfBean = moduleConfBean.reqConfBean;
            if (reqConfBean != null) {
                // A new object is built on each parse, so readers holding the old AdReqConfig keep
                // a consistent snapshot.
                AdReqConfig adReqConfig = new AdReqConfig();
                adReqConfig.setReqInterval(reqConfBean.reqInterval);
                adReqConfig.setSceneList(reqConfBean.reqScene);
                reqConfigs.put(adModule, adReqConfig);
            }
        }
    }

    /**
     * 解析广告配置信息流广告位置配置
     */
    public void parseAdPositionConfig(ModuleConfBean moduleConfBean) {
        if (moduleConfBean != null) {
            ADModule adModule = ADModule.getAdModule(moduleConfBean.moduleName);
            PositionConfBean positionConfBean = moduleConfBean.positionConfBean;
            if (positionConfBean != null) {
                // Keeps the position where ads start and the gap between ads, exactly as the bean
                // supplies them.
                AdPositionConfig adPositionConfig = new AdPositionConfig(positionConfBean.startPosition, positionConfBean.adGap);
                positionConfigs.put(adModule, adPositionConfig);
            }
        }
    }

    /**
     * 解析广告配置信息流广告缓存池配置
     */
    public void parseCachePoolConfig(ModuleConfBean moduleConfBean) {
        if (moduleConfBean != null) {
            ADModule adModule = ADModule.getAdModule(moduleConfBean.moduleName);
            CacheConfBean cacheConfBean = moduleConfBean.cacheConfBean;
            if (cacheConfBean != null) {
                CachePoolConfig cachePoolConfig = new CachePoolConfig();
                // The bean's request size limit is stored as the pool's minimum threshold.
                cachePoolConfig.setMinimumThreshold(cacheConfBean.reqSizeLimit);
                List<ChannelDistribConfig> channelDistribConfigs = new ArrayList<>();
                List<ChannelCacheConfigBean> channelCacheConfigBeans = cacheConfBean.channelConfList;
                // Sums the cache sizes of all channels, which becomes the pool maximum.
                int totalSize = 0;

                if (channelCacheConfigBeans != null) {
                    for (ChannelCacheConfigBean channelCacheConfigBean : channelCacheConfigBeans) {
                        ChannelDistribConfig channelDistribConfig = new ChannelDistribConfig();
                        channelDistribConfig.setAdChannel(AdChannel.getAdChannel(channelCacheConfigBean.channel));
                        channelDistribConfig.setCacheSize(channelCacheConfigBean.size);
                        totalSize += channelCacheConfigBean.size;

                        channelDistribConfigs.add(channelDistribConfig);
                    }
                }
                cachePoolConfig.setDistribConfigList(channelDistribConfigs);
                // For example, channel sizes 2 and 3 give a maximum of 5. A null or empty channel
                // list, or sizes that add up to 0, also give 5.
                cachePoolConfig.setMaxPoolSize(totalSize == 0 ? 5 : totalSize);
                cachePoolConfigs.put(adModule, cachePoolConfig);
            }
        }
    }

    /**
     * 解析广告排序配置
     */
    public void parseSortConfig(ModuleConfBean moduleConfBean) {
        if (moduleConfBean != null) {
            ADModule adModule = ADModule.getAdModule(moduleConfBean.moduleName);
            List<SortConfBean> sortConfBeans = moduleConfBean.sortConfBeans;
            if (sortConfBeans != null) {
                // The strategies keep the order of sortConfBeans. An empty bean list still stores
                // an empty strategy group and replaces any earlier one.
                AdSortConfig adSortConfig = new AdSortConfig();
                ArrayList<IStrategy> strategies = new ArrayList<>();

                for (SortConfBean sortConfBeanItem : sortConfBeans) {
                    // Each strategy is built from the sort attribute, the sort order and the rank
                    // list given for that entry.
                    IStrategy strategy = StrategyFactory.generateStrategy(
                            SortAttr.getSortAttr(sortConfBeanItem.name),
                            SortOrder.getSortOrder(sortConfBeanItem.order),
                            sortConfBeanItem.rankList);
                    strategies.add(strategy);
                }
                adSortConfig.setStrategyGroup(strategies);
                sortConfigs.put(adModule, adSortConfig);
            }
        }
    }

    /**
     * 解析展示策略配置
     */
    public void parseDisplayConfig(ModuleConfBean moduleConfBean) {
        if (moduleConfBean != null) {
            ADModule adModule = ADModule.getAdModule(moduleConfBean.moduleName);
            DisplayConfBean displayConfBean = moduleConfBean.displayConfigBean;
            if (displayConfBean != null) {
                // The raw strategy JSON string and the module are passed together into
                // DisplayConfig.
                DisplayConfig displayConfig = new DisplayConfig(displayConfBean.strategyJsonStr, adModule);
                DisplayConfig.InsertDisplayConfig insertDisplayConfig = displayConfig.insertDisplayConfig;
                if (insertDisplayConfig != null) {
                    // 仅限单进程时，重置插屏广告的展示时间
                    if (insertDisplayConfig.limitOnlyInOneProcess) {
                        // Every time a config with the one-process limit is parsed, including
                        // cached configs at startup, the stored interstitial show time goes back
                        // to 0.
                        getInstance().resetInsertAdLastShowTime();
                    }
                }
                displayConfigs.put(adModule, displayConfig);
            }
        }
    }

    /**
     * 解析slotId配置
     */
    public final void parseSlotIdConfig(ModuleConfBean moduleConfBean) {
        if (moduleConfBean != null) {
            ADModule module = ADModule.getAdModule(moduleConfBean.moduleName);
            CacheConfBean cacheConfBean = moduleConfBean.cacheConfBean;
            if (cacheConfBean != null) {
                AdSlotIdConfig slotIdConfig = new AdSlotIdConfig();
                List<ChannelCacheConfigBean> channelCacheConfigBeans = cacheConfBean.channelConfList;
                if (channelCacheConfigBeans != null) {
                    for (ChannelCacheConfigBean item : channelCacheConfigBeans) {
                        AdChannel adChannel = AdChannel.getAdChannel(item.channel);
                        // Each listed channel's slot id is recorded under its AdChannel.
                        slotIdConfig.addSlotId(adChannel, item.slotId);
                    }
                }
                // Stored even when the channel list is null, so the module then has a slot config
                // that holds no ids.
                slotIdConfigs.put(module, slotIdConfig);
            }
        }
    }

    /**
     * 解析渠道ecpm
     */
    public void parseEcpmConfig(List<EcpmModuleBean> ecpmModuleBeans) {
        if (ecpmModuleBeans != null) {
            for (EcpmModuleBean item : ecpmModuleBeans) {
                // Modules whose ecpmInfo is null are skipped and keep any EcpmConfig they had
                // before.
                ADModule module = ADModule.getAdModule(item.module);
                List<EcpmInfoBean> infoBeans = item.ecpmInfo;
                if (infoBeans != null) {
                    // One config per module keeps the ecpm of each of its channels.
                    EcpmConfig ecpmConfig = new EcpmConfig();
                    for (EcpmInfoBean infoBean : infoBeans) {
                        ecpmConfig.setEcpm(AdChannel.getAdChannel(infoBean.channel), infoBean.ecpm);
                    }
                    ecpmConfigs.put(module, ecpmConfig);
                }
            }
        }
    }

    /**
     * 获取广告配置
     */
    public AdConfig obtainAdConfig() {
        return adConfig;
    }

    /**
     * 获取广告位置配置
     */
    public AdPositionConfig obtainAdPositionConfig(ADModule adModule) {
        // These getters read the maps without a fallback, so a module that has not been configured
        // yields null.
        return positionConfigs.get(adModule);
    }

    /**
     * 获取广告排序配置
     */
    public AdSortConfig obtainAdSortConfig(ADModule adModule) {
        return sortConfigs.get(adModule);
    }

    /**
     * 获取广告缓存池配置
     */
    public CachePoolConfig obtainCachePoolConfig(ADModule adModule) {
        return cachePoolConfigs.get(adModule);
    }

    /**
     * 获取广告请求配置
     */
    public AdReqConfig obtainAdReqConfig(ADModule adModule) {
        return reqConfigs.get(adModule);
    }

    /**
     * 获取广告展示配置
     */
    public DisplayConfig obtainDisplayConfig(ADModule adModule) {
        return displayConfigs.get(adModule);
    }

    /**
     * 更新插屏广告的展示时间
     */
    public void updateInsertAdLastShowTime() {
        // Stores the current wall-clock time in milliseconds.
        SPManager.setLongValue("eagle_SharedPreferences_file", "sp_insert_ad_show_time", System.currentTimeMillis());
    }

    /**
     * 重置插屏广告的展示时间
     */
    public void resetInsertAdLastShowTime() {
        // 0 is also the default that obtainInsertAdLastShowTime returns, so a reset reads the same
        // as a time that was never stored.
        SPManager.setLongValue("eagle_SharedPreferences_file", "sp_insert_ad_show_time", 0L);
    }

    /**
     * 获取插屏广告的展示时间
     */
    public long obtainInsertAdLastShowTime() {
        return SPManager.getLongValue("eagle_SharedPreferences_file", "sp_insert_ad_show_time", 0L);
    }

    public int increaseDetailInsertCount() {
        // Reads and then writes the stored count, starting from 0. For example, a stored 2 becomes
        // 3, and 3 is returned. This class never resets the count.
        int currentCount = obtainDetailInsertCurrentCount() + 1;
        SPManager.setIntValue("eagle_SharedPreferences_file", "sp_detail_insert_ad_cur_count", currentCount);
        return currentCount;
    }

    public int obtainDetailInsertCurrentCount() {
        return SPManager.getIntValue("eagle_SharedPreferences_file", "sp_detail_insert_ad_cur_count", 0);
    }

    public int increaseVideoInsertCount() {
        // Works like the detail counter but uses its own key, so the two counts rise separately.
        int currentCount = obtainVideoInsertCurrentCount() + 1;
        SPManager.setIntValue("eagle_SharedPreferences_file", "sp_video_insert_ad_cur_count", currentCount);
        return currentCount;
    }

    public int obtainVideoInsertCurrentCount() {
        return SPManager.getIntValue("eagle_SharedPreferences_file", "sp_video_insert_ad_cur_count", 0);
    }

    /**
     * 获取广告位slotId
     */
    public String obtainSlotId(ADModule adModule, AdChannel adChannel) {
        // Returns null when the module has no slot config. Otherwise it asks that module's
        // AdSlotIdConfig for the channel's id.
        AdSlotIdConfig adSlotIdConfig = slotIdConfigs.get(adModule);
        if (adSlotIdConfig != null) {
            return adSlotIdConfig.obtainSlotId(adChannel);
        }

        return null;
    }

    /**
     * 获取ecpm配置
     */
    public EcpmConfig obtainEcpmConfig(ADModule adModule) {
        // Null until parseEcpmConfig has stored an entry for this module, which happens only after
        // a non-null ecpm list has been loaded.
        return ecpmConfigs.get(adModule);
    }
}
