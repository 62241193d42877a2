package com.dallatia.eagleee.modules.config;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.modules.config.data.bean.PushConfig;
import com.dallatia.eagleee.modules.config.internal.ConfigMemoryCacheClient;
import com.velvirio.core.storage.sp.SPManager;

/**
 * Push config from remote config, with a copy in memory and shared preferences for when remote
 * config can't be read.
 */
public class ConfigSupportWrapper {

    private static final String SP_FILE = "eagle_config_file";
    private static final String KEY_PUSH = "push_config";

    private static PushConfig sPushConfig;

    /**
     * The remote push config (fetched or default values), kept on this device for
     * getPushConfigFromLocal; the local one when remote config can't be read.
     */
    public static PushConfig getPushConfig() {
        PushConfig config = ConfigMemoryCacheClient.getPushConfig(false);
        if (config == null) {
            return getPushConfigFromLocal();
        }
        // Written on every call, so the stored copy follows the latest remote values.
        SPManager.setStringValue(SP_FILE, KEY_PUSH, JSON.toJSONString(config));
        sPushConfig = config;
        return config;
    }

    /**
     * The push config kept on this device; defaults until a remote one is stored.
     */
    public static PushConfig getPushConfigFromLocal() {
        // Preferences are read once per process. After that, each getPushConfig call replaces the
        // cached value.
        if (sPushConfig == null) {
            // An empty stored string parses to null, so defaults are used.
            PushConfig stored = JSON.parseObject(SPManager.getStringValue(SP_FILE, KEY_PUSH, ""), PushConfig.class);
            sPushConfig = stored != null ? stored : new PushConfig();
        }
        return sPushConfig;
    }
}
