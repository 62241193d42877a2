// Stands in for the Hisavana ad SDK's StoreMarkView (vendor SDK, not served).
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StoreMarkView extends FrameLayout {

    public StoreMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
