/*
 * Binds a shared title bar: back and right icons, the title text, the bar's layout view and a
 * middle area.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallatia.eagleee.R;

public final class ViewWidgetCommonTitleLayoutBinding {

    public final ImageView ivBack;
    public final ImageView ivRight;
    public final TextView tvTitle;
    public final View rootLayout;
    public final View topMiddle;

    private ViewWidgetCommonTitleLayoutBinding(View root) {
        ivBack = root.findViewById(R.id.iv_back);
        ivRight = root.findViewById(R.id.iv_right);
        tvTitle = root.findViewById(R.id.tv_title);
        // Looked up by id rather than taken as root, so it may be root itself or a descendant,
        // since findViewById also checks the view it is called on.
        rootLayout = root.findViewById(R.id.root_layout);
        topMiddle = root.findViewById(R.id.top_middle);
    }

    public static ViewWidgetCommonTitleLayoutBinding bind(View rootView) {
        return new ViewWidgetCommonTitleLayoutBinding(rootView);
    }
}
