/*
 * Tells DiffUtil how to compare NewsFeedBean items in the author feed tabs.
 */
package com.dallatia.eagleee.modules.author.authorcenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.dallatia.eagleee.modules.newsfeed.bean.NewsFeedBean;

public class AuthorFeedTabDiffCallBack extends DiffUtil.ItemCallback<NewsFeedBean> {

    @Override
    public boolean areItemsTheSame(@NonNull NewsFeedBean oldItem, @NonNull NewsFeedBean newItem) {
        // Item identity rests on feed style alone, so two different stories of the same style
        // count as the same item; contents then compare newsId, and TextUtils.equals treats two
        // null ids as equal.
        return oldItem.mFeedStyle == newItem.mFeedStyle;
    }

    @Override
    public boolean areContentsTheSame(@NonNull NewsFeedBean oldItem, @NonNull NewsFeedBean newItem) {
        return TextUtils.equals(oldItem.news().newsId, newItem.news().newsId);
    }
}
