/*
 * Eagerly created singleton that starts a built platform's share.
 */
package com.dallatia.eagleee.modules.share;

import com.dallatia.eagleee.modules.share.platform.BasePlatform;

/**
 * Runs the shares that the platform builders make.
 */
public class ShareManager {

    private static final ShareManager instance = new ShareManager();

    public static ShareManager getInstance() {
        return instance;
    }

    public void share(BasePlatform platform) {
        // A null platform is skipped without any callback.
        if (platform != null) {
            platform.share();
        }
    }
}
