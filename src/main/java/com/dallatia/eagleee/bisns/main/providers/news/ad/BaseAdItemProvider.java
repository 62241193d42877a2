package com.dallatia.eagleee.bisns.main.providers.news.ad;

import com.dallatia.eagleee.bisns.main.providers.base.BaseFeedItemProvider;

/**
 * A feed row that shows an ad; getAdName names the ad's platform.
 */
public abstract class BaseAdItemProvider extends BaseFeedItemProvider {

    public String getAdName() {
        // Empty by default; subclasses return their platform's name.
        return "";
    }
}
