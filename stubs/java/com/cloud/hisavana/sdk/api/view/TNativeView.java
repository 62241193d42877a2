// Stands in for the Hisavana ad SDK's TNativeView (vendor SDK, not served): the frame a native ad
// is drawn in.
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;

public class TNativeView extends FrameLayout {

    public TNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
        removeAllViews();
    }

    public void setIconView(ImageView iconView) {
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void setPsMarkView(StoreMarkView storeMarkView) {
    }

    public void setupViews(TaNativeInfo nativeInfo) {
    }
}
