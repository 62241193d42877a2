/*
 * Binds an author feed's refreshable list, its loading view and its exception view, all found by
 * id under a given root.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.widget.exception.CommonExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAuthorFeedContentBinding {
    public final RecyclerView rvList;
    public final SmartRefreshLayout refreshLayout;
    public final View ivLoading;
    public final CommonExceptionView exceptionView;

    /**
     * The root is not stored, and each field is null if the layout has no view with its id;
     * TopicFragmentBinding looks up the same four ids.
     */
    private FragmentAuthorFeedContentBinding(View rootView) {
        rvList = rootView.findViewById(R.id.rv_list);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        ivLoading = rootView.findViewById(R.id.iv_loading);
        exceptionView = rootView.findViewById(R.id.exception_view);
    }

    public static FragmentAuthorFeedContentBinding bind(View rootView) {
        return new FragmentAuthorFeedContentBinding(rootView);
    }
}
