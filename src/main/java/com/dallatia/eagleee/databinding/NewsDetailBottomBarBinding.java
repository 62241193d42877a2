package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.detail.news.widget.LikeFrameLayout;

public final class NewsDetailBottomBarBinding {
    private final View mRoot;
    public final ImageView ivCollect;
    public final LikeFrameLayout flLike;
    public final View llCommentLeft;
    public final View flCommentRight;
    public final ImageView ivShareBottom;
    public final TextView tvCommentNum;
    public final TextView tvLikeNum;

    private NewsDetailBottomBarBinding(View root) {
        mRoot = root;
        ivCollect = root.findViewById(R.id.iv_collect);
        flLike = root.findViewById(R.id.fl_like);
        llCommentLeft = root.findViewById(R.id.ll_comment_left);
        flCommentRight = root.findViewById(R.id.fl_comment_right);
        ivShareBottom = root.findViewById(R.id.iv_share_bottom);
        tvCommentNum = root.findViewById(R.id.tv_comment_num);
        tvLikeNum = root.findViewById(R.id.tv_like_num);
    }

    public static NewsDetailBottomBarBinding bind(View root) {
        return new NewsDetailBottomBarBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }
}
