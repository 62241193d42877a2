/*
 * Binds the AdMob row type to the same comment_ad_item layout as the own-ad row. convert sets
 * nothing, so the row is the bare layout.
 */
package com.dallatia.eagleee.modules.comment.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;

/**
 * AdMob row; no ad loads, so it stays empty.
 */
public class CommentAdmobItemProvider extends BaseItemProvider<CommentFeedBean> {

    @Override
    public int getItemViewType() {
        return CommentFeedBean.ItemType.AD_ADMOB_ITEM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_ad_item;
    }

    /**
     * No views are touched, so every AdMob row looks alike.
     */
    @Override
    public void convert(BaseViewHolder helper, CommentFeedBean item) {
    }
}
