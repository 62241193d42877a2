/*
 * Maps an ad channel to a new display helper for that network. Each call builds a fresh instance.
 * Channels without a case fall to default and yield null, so callers must check the result.
 */
package com.dallatia.eagleee.modules.business.ad.display.base;

import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.util.AdMobDisplayUtil;
import com.dallatia.eagleee.modules.business.ad.display.platform.hisavana.util.AdHisavanaDisplayUtil;
import com.dallatia.eagleee.modules.business.ad.display.platform.self.util.SelfAdDisplayUtil;

public class DisplayUtilFactory {

    public static IDisplayUtil generateDisplayUtil(AdChannel adChannel) {
        switch (adChannel) {
            case HISAVANA:
                return new AdHisavanaDisplayUtil();
            case ADMOB:
                return new AdMobDisplayUtil();
            case ADSELF:
                return new SelfAdDisplayUtil();
            // A null channel never reaches here: switching on a null enum throws
            // NullPointerException.
            default:
                return null;

        }
    }
}
