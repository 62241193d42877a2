/*
 * Binds the own-ad row type to the shared comment_ad_item layout. convert sets nothing, so the row
 * shows that layout just as it is inflated.
 */
package com.dallatia.eagleee.modules.comment.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;

/**
 * Own-ad row; no ad loads, so it stays empty.
 */
public class CommentAdSelfItemProvider extends BaseItemProvider<CommentFeedBean> {

    @Override
    public int getItemViewType() {
        return CommentFeedBean.ItemType.AD_SELF_ITEM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_ad_item;
    }

    /**
     * Nothing is bound here, so a recycled row keeps only what the layout itself holds.
     */
    @Override
    public void convert(BaseViewHolder helper, CommentFeedBean item) {
    }
}
