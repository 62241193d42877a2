/*
 * A guide overlay that inflates its layout into itself and hides itself when its close icon is
 * tapped.
 */
package com.dallatia.eagleee.bisns.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dallatia.eagleee.databinding.CmtGuideBinding;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class CmtGuideView extends FrameLayout {

    public CmtGuideBinding binding;

    public CmtGuideView(Context context) {
        this(context, null);
    }

    public CmtGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmtGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = CmtGuideBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // GONE also frees the layout space. Nothing here shows the view again, so that is
                // left to the caller.
                setVisibility(GONE);
            }
        });

    }

}
