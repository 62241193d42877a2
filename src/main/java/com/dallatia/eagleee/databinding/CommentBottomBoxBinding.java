/*
 * Wraps a comment box's root, cast to LinearLayout.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class CommentBottomBoxBinding {
    public final LinearLayout llDetailBottomComment;

    private CommentBottomBoxBinding(LinearLayout rootView) {
        llDetailBottomComment = rootView;
    }

    /**
     * A null rootView passes the cast and gives a binding whose only field is null.
     */
    public static CommentBottomBoxBinding bind(View rootView) {
        return new CommentBottomBoxBinding((LinearLayout) rootView);
    }
}
