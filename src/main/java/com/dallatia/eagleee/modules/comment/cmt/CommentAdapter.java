/*
 * Draws a list of CommentFeedBean rows. Each row goes to the provider registered for its itemType.
 * Taps on the listed child view ids are raised as child click events, which the adapter's child
 * click listener receives. These ids cover replies, user info, delete, status, report and the two
 * sort buttons.
 */
package com.dallatia.eagleee.modules.comment.cmt;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.comment.item.CommentAdSelfItemProvider;
import com.dallatia.eagleee.modules.comment.item.CommentAdmobItemProvider;
import com.dallatia.eagleee.modules.comment.item.CommentCountItemProvider;
import com.dallatia.eagleee.modules.comment.item.CommentEmptyItemProvider;
import com.dallatia.eagleee.modules.comment.item.CommentItemProvider;
import com.dallatia.eagleee.modules.comment.item.CommentLoadingItemProvider;

import java.util.List;

public class CommentAdapter extends BaseProviderMultiAdapter<CommentFeedBean> {
    public CommentAdapter(List<CommentFeedBean> data) {
        super(data);
        addItemProvider(new CommentItemProvider());
        addItemProvider(new CommentCountItemProvider());
        addItemProvider(new CommentLoadingItemProvider());
        addItemProvider(new CommentEmptyItemProvider());
        addItemProvider(new CommentAdmobItemProvider());
        addItemProvider(new CommentAdSelfItemProvider());
        // Only views with these ids raise child click events. A view missing from this list gets
        // no child click callback, even if the layout makes it clickable.
        addChildClickViewIds(R.id.tv_comment_reply,R.id.tv_comment_reply_more,R.id.cl_comment_reply, R.id.tv_content, R.id.iv_user_img, R.id.tv_user_name, R.id.tv_comment_reply, R.id.tv_comment_delete, R.id.tv_comment_status, R.id.report_img,
                R.id.tv_sort_default,R.id.tv_sort_time);
    }

    /**
     * The view type comes straight from the bean. A bean whose itemType was never set reports 0,
     * which matches no ItemType value.
     */
    @Override
    public int getItemType(List<? extends CommentFeedBean> data, int position) {
        return data.get(position).getItemType();
    }
}
