package com.dallatia.eagleee.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.detail.news.widget.nest.NestedScrollingDetailContainer;

public final class NewsDetailFragmentV2Binding {
    private final View mRoot;
    public final RecyclerView recyclerView;
    public final NestedScrollingDetailContainer nestedGroupView;
    public final View cmtGuideView;
    public final ViewGroup adContainer;
    public final TextView tvShareNum;
    public final ImageView ivShareBig;
    public final View detailBottomOfflineTip;
    public final ViewGroup container;
    public final NewsDetailBottomBarBinding llNewsDetailBottom;

    private NewsDetailFragmentV2Binding(View root) {
        mRoot = root;
        recyclerView = root.findViewById(R.id.recycler_view);
        nestedGroupView = root.findViewById(R.id.nested_group_view);
        cmtGuideView = root.findViewById(R.id.cmt_guide_view);
        adContainer = root.findViewById(R.id.ad_container);
        tvShareNum = root.findViewById(R.id.tv_share_num);
        ivShareBig = root.findViewById(R.id.iv_share_big);
        detailBottomOfflineTip = root.findViewById(R.id.detail_bottom_offline_tip);
        container = root.findViewById(R.id.container);
        llNewsDetailBottom = NewsDetailBottomBarBinding.bind(root.findViewById(R.id.ll_news_detail_bottom));
    }

    public static NewsDetailFragmentV2Binding bind(View root) {
        return new NewsDetailFragmentV2Binding(root);
    }

    public View getRoot() {
        return mRoot;
    }
}
