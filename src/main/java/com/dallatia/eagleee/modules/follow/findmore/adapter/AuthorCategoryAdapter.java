/*
 * Binds category names. Each name view's selected state mirrors AuthorCategoryBean.selected, so
 * the list needs a redraw after setCurrentCategory before the highlight moves.
 */
package com.dallatia.eagleee.modules.follow.findmore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.follow.data.model.AuthorCategoryBean;

import java.util.List;

public class AuthorCategoryAdapter extends BaseQuickAdapter<AuthorCategoryBean, BaseViewHolder> {

    public AuthorCategoryAdapter(List<AuthorCategoryBean> data) {
        super(R.layout.follow_author_category_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthorCategoryBean item) {
        holder.setText(R.id.author_category_name, item.categoryName);
        holder.getView(R.id.author_category_name).setSelected(item.selected);
    }
}
