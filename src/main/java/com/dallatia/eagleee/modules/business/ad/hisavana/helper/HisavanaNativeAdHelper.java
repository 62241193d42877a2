package com.dallatia.eagleee.modules.business.ad.hisavana.helper;

import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.cloud.hisavana.sdk.api.adx.TNative;
import com.velvirio.core.app.AppModule;

/**
 * Holds the Hisavana native slot, made from the HISAVANA_SSP module's Hisavana slot id; none
 * while the config has no such slot id.
 */
public class HisavanaNativeAdHelper extends AbsHisavanaAdHelper {

    private TNative tNative;

    /**
     * synchronized so that at most one TNative is made. While there is no slot id it returns null
     * and tries again on the next call.
     */
    public synchronized TNative obtainTNative() {
        if (tNative == null) {
            String slotId = AdConfigManager.getInstance().obtainSlotId(ADModule.HISAVANA_SSP, AdChannel.HISAVANA);
            if (slotId != null) {
                tNative = new TNative(AppModule.provideAppContext(), slotId);
            }
        }
        return tNative;
    }
}
