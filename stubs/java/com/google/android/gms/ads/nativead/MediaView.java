// Stands in for Google Mobile Ads' MediaView (play-services-ads, not served): the frame that shows
// a native ad's image or video.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the real view shows the given image or video.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
