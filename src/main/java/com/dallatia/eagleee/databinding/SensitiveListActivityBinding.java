/*
 * Binds only the back button of the sensitive list screen.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.ImageView;

import com.dallatia.eagleee.R;

public final class SensitiveListActivityBinding {
    public final ImageView ivBack;

    private SensitiveListActivityBinding(View rootView) {
        // The root is not stored; ivBack is null if the id is absent.
        ivBack = rootView.findViewById(R.id.iv_back);
    }

    public static SensitiveListActivityBinding bind(View rootView) {
        return new SensitiveListActivityBinding(rootView);
    }
}
