package com.dallatia.eagleee.modules.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of a list item.
 */
public class BaseVideoView extends VideoView {

    /**
     * The constructor used when the view is inflated from XML.
     */
    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
