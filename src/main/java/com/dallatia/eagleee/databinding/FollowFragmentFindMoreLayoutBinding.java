/*
 * Inflates the follow tab's find-more screen and binds two lists, one of author categories and one
 * of authors inside a refresh layout. Each list has its own shimmer progress view and its own
 * empty view, and a text shows the category name.
 */
package com.dallatia.eagleee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.emptyview.EmptyView;
import com.dallatia.eagleee.base.widget.ShimmerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FollowFragmentFindMoreLayoutBinding {
    private final View rootView;
    public final RecyclerView authorCategoryRecyclerView;
    public final RecyclerView authorRecyclerView;
    public final SmartRefreshLayout authorRefreshLayout;
    public final ShimmerLayout followFindMoreProgress;
    public final ShimmerLayout followFindMoreAuthorProgress;
    public final EmptyView followFindMoreEmpty;
    public final EmptyView followFindMoreAuthorEmpty;
    public final TextView authorCategoryNameTv;

    /**
     * rootView is kept without a cast, so the layout root may be any View type.
     */
    private FollowFragmentFindMoreLayoutBinding(View rootView) {
        this.rootView = rootView;
        authorCategoryRecyclerView = rootView.findViewById(R.id.author_category_recycler_view);
        authorRecyclerView = rootView.findViewById(R.id.author_recycler_view);
        authorRefreshLayout = rootView.findViewById(R.id.author_refresh_layout);
        followFindMoreProgress = rootView.findViewById(R.id.follow_find_more_progress);
        followFindMoreAuthorProgress = rootView.findViewById(R.id.follow_find_more_author_progress);
        followFindMoreEmpty = rootView.findViewById(R.id.follow_find_more_empty);
        followFindMoreAuthorEmpty = rootView.findViewById(R.id.follow_find_more_author_empty);
        authorCategoryNameTv = rootView.findViewById(R.id.author_category_name_tv);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToRoot false makes inflate return the layout root, not parent, while
     * parent still provides layout params; when attachToParent is true the root is added to
     * parent, which must then be non-null.
     */
    public static FollowFragmentFindMoreLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.follow_fragment_find_more_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FollowFragmentFindMoreLayoutBinding(root);
    }
}
