/*
 * Maps the empty-state row type to comment_empty_item. The layout is static, so convert binds
 * nothing from the bean.
 */
package com.dallatia.eagleee.modules.comment.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;

/**
 * Row shown when the news item has no comments.
 */
public class CommentEmptyItemProvider extends BaseItemProvider<CommentFeedBean> {

    @Override
    public int getItemViewType() {
        return CommentFeedBean.ItemType.EMPTY_ITEM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_empty_item;
    }

    /**
     * The row carries no data, so nothing is bound.
     */
    @Override
    public void convert(BaseViewHolder helper, CommentFeedBean item) {
    }
}
