/*
 * Inflates the comment sheet, whose root is a DragCloseLayout, and binds its title, close button,
 * refreshable comment list and the bottom comment box. The box gets its own binding, built from
 * the box's root view.
 */
package com.dallatia.eagleee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.widget.DragCloseLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommentBlackFragmentBinding {
    private final DragCloseLayout rootView;
    /**
     * Same object as rootView, so the root also serves as the draggable container.
     */
    public final DragCloseLayout draggableContainer;
    public final TextView tvTitle;
    public final View ivClose;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final CommentBottomBoxBinding commentBoxLayout;

    private CommentBlackFragmentBinding(DragCloseLayout rootView) {
        this.rootView = rootView;
        draggableContainer = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivClose = rootView.findViewById(R.id.iv_close);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Delegates to CommentBottomBoxBinding, which casts the found view to LinearLayout, so
        // this id must resolve to a LinearLayout.
        commentBoxLayout = CommentBottomBoxBinding.bind(rootView.findViewById(R.id.comment_box_layout));
    }

    public DragCloseLayout getRoot() {
        return rootView;
    }

    public static CommentBlackFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_black_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException unless the inflated layout's root is a DragCloseLayout.
        return new CommentBlackFragmentBinding((DragCloseLayout) root);
    }
}
