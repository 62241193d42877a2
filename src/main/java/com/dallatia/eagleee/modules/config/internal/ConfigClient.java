/*
 * Wraps Firebase Remote Config as a lazily created singleton and parses its JSON string values
 * with fastjson. The constructor sets a one-hour fetch interval, parses the defaults XML
 * synchronously, applies the same defaults asynchronously and starts a fetch; two flags record
 * which stage finished. getConfigValue picks the source by those flags. getConfig and
 * getConfigList parse its string and return a pair whose first is true only for fetched values. A
 * successful fetch clears ConfigMemoryCacheClient, which caches these pairs.
 */
package com.dallatia.eagleee.modules.config.internal;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.dallatia.eagleee.R;
import com.velvirio.core.app.AppModule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ConfigClient {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile ConfigClient instance;
    public boolean fetchReady = false;//说明远程数据拉取成功，且激活
    public boolean defaultsReady = false;
    /**
     * Raw map from the defaults XML, read only until the asynchronous defaults are in place; it
     * stays null when Firebase is unavailable.
     */
    public Map defaults;

    public FirebaseRemoteConfig remoteConfig;

    public static ConfigClient getInstance() {
        if (instance == null) {
            synchronized (ConfigClient.class) {
                if (instance == null) {
                    instance = new ConfigClient();
                }
            }
        }
        return instance;
    }

    public ConfigClient() {

        try {
            // getInstance throws IllegalStateException when Firebase is not initialized. Returning
            // early leaves remoteConfig and defaults null, so every getter answers false with an
            // empty or null value.
            remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (IllegalStateException e) {
            remoteConfig = null;
            return;
        }

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().
                setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1)).build();

        remoteConfig.setConfigSettingsAsync(configSettings);

        defaults = DefaultsXmlParser.getDefaultsFromXml(AppModule.provideAppContext(), R.xml.remote_config_defaults);

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    defaultsReady = true;
                }
            }
        });

        fetchAndActivate();
    }

    public void fetchAndActivate() {
        if (remoteConfig == null) {
            return;
        }

        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    fetchReady = true;
                    // Clearing the memory cache makes each cached pair re-read and pick up fetched
                    // values flagged true. The task's Boolean result is not checked, so a fetch
                    // that activates nothing new still sets fetchReady.
                    ConfigMemoryCacheClient.destroy();
                }
            }
        });
    }

    public final Pair<Boolean, String> getConfigValue(String key) {
        if (remoteConfig == null || defaults == null) {
            return new Pair<>(false, "");
        }

        //fetch 返回数据时才生效
        if (fetchReady) {
            return new Pair<>(true, remoteConfig.getString(key));
        }

        //设置好默认值后，未fetch返回调用该方法时，返回默认值
        if (defaultsReady) {
            return new Pair<>(false, remoteConfig.getString(key));
        }

        //默认值尚未设置好时，直接读取本地xml解析出的默认值
        String value = (String) defaults.get(key);
        // A key absent from the XML yields an empty string rather than null.
        return new Pair<>(false, value != null ? value : "");
    }

    public <T> Pair<Boolean, T> getConfig(String key, Class<T> typeReference) {

        if (remoteConfig == null) {
            return new Pair<>(false, null);
        }

        // getConfigValue always returns a new pair, so no null check is needed on it here.
        Pair<Boolean, String> pair = getConfigValue(key);

        try {
            return new Pair<>(pair.first, JSON.parseObject(pair.second, typeReference));
        } catch (Exception e) {
            // reset() clears the fetched and activated values and the defaults, so both flags are
            // cleared too: later reads take the defaults parsed from the XML, flagged false.
            remoteConfig.reset();
            fetchReady = defaultsReady = false;
            return new Pair<>(false, null);
        }
    }

    public <T> Pair<Boolean, List<T>> getConfigList(String key, Class<T> typeReference) {

        if (remoteConfig == null) {
            return new Pair<>(false, null);
        }

        Pair<Boolean, String> pair = getConfigValue(key);

        try {
            return new Pair<>(pair.first, JSON.parseArray(pair.second, typeReference));
        } catch (Exception e) {
            // Same recovery as getConfig; the reset does not clear ConfigMemoryCacheClient.
            remoteConfig.reset();
            fetchReady = defaultsReady = false;
            return new Pair<>(false, null);
        }
    }
}
