/*
 * Looks up the hash-tag screen's title TextView in a view that is already inflated; bind inflates
 * nothing.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.TextView;

import com.dallatia.eagleee.R;

public final class ActivityHashTagBinding {
    public final TextView tvTitle;

    private ActivityHashTagBinding(View rootView) {
        tvTitle = rootView.findViewById(R.id.tv_title);
    }

    public static ActivityHashTagBinding bind(View rootView) {
        return new ActivityHashTagBinding(rootView);
    }
}
