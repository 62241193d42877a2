/*
 * Inflates the comment guide layout and keeps only its close view.
 */
package com.dallatia.eagleee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallatia.eagleee.R;

public final class CmtGuideBinding {

    public final View ivClose;

    private CmtGuideBinding(View ivClose) {
        this.ivClose = ivClose;
    }

    /**
     * Uses the same inflate-then-add steps as the other inflating bindings; the close view is
     * looked up on the inflated root, not on parent, and is null if the layout lacks that id.
     */
    public static CmtGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cmt_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CmtGuideBinding(root.findViewById(R.id.iv_close));
    }
}
