// Stands in for the Hisavana ad SDK's TNative (vendor SDK, not served): a native ad slot. The
// stand-in loads nothing, so it never has an ad to register views for.
package com.cloud.hisavana.sdk.api.adx;

import android.content.Context;
import android.view.View;

import com.cloud.hisavana.sdk.api.view.TNativeView;
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;

import java.util.List;

public class TNative {

    public TNative(Context context, String slotId) {
    }

    public void registerViews(TNativeView nativeView, List<View> clickableViews, TaNativeInfo nativeInfo) {
    }
}
