/*
 * Maps the loading row type to comment_loading_item. The spinner comes from the layout itself, so
 * convert binds nothing.
 */
package com.dallatia.eagleee.modules.comment.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;

/**
 * Spinner row while the first page of comments loads.
 */
public class CommentLoadingItemProvider extends BaseItemProvider<CommentFeedBean> {

    @Override
    public int getItemViewType() {
        return CommentFeedBean.ItemType.LOADING_ITEM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_loading_item;
    }

    /**
     * No data is bound.
     */
    @Override
    public void convert(BaseViewHolder helper, CommentFeedBean item) {
    }
}
