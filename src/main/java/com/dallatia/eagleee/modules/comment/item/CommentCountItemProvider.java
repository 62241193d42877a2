/*
 * Renders the header row above the comments, filling the comment_count format string with whatever
 * value the feed bean carries in extra.
 */
package com.dallatia.eagleee.modules.comment.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;

/**
 * Header row with the comment count, held in the bean's extra.
 */
public class CommentCountItemProvider extends BaseItemProvider<CommentFeedBean> {

    @Override
    public int getItemViewType() {
        return CommentFeedBean.ItemType.COMMENT_COUNT_ITEM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_count_item;
    }

    @Override
    public void convert(BaseViewHolder helper, CommentFeedBean item) {
        // extra is formatted as it stands, so the list builder must put the count there. For
        // example, extra 12 puts 12 into the comment_count text.
        helper.setText(R.id.tv_comment_count, helper.itemView.getContext().getString(R.string.comment_count, item.extra));
    }
}
