/*
 * A BaseVideoView that can be inflated from a layout, whose play just calls VideoView.start.
 */
package com.dallatia.eagleee.modules.video.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video of a self ad.
 */
public class AdVideoView extends BaseVideoView {

    public AdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        start();
    }
}
