/*
 * Inflates the comment list layout, whose root is a SmartRefreshLayout, and binds the list inside
 * it.
 */
package com.dallatia.eagleee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommentFragmentBinding {
    private final SmartRefreshLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private CommentFragmentBinding(SmartRefreshLayout rootView) {
        this.rootView = rootView;
        // refreshLayout and rootView are the same object, so refresh calls and getRoot reach one
        // view.
        refreshLayout = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static CommentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException unless the inflated root is a SmartRefreshLayout; parent must
        // be non-null when attachToParent is true, since addView is called on it.
        return new CommentFragmentBinding((SmartRefreshLayout) root);
    }
}
