/*
 * Glide listener for bitmap loads that puts a blurred copy of the loaded bitmap into an ImageView,
 * and clears the image when the load fails. Both callbacks act only while the view is still alive
 * and still carries the String tag given at construction, so a view rebound to another item is
 * left alone. Both return false, so Glide still passes the result or failure on to its target as
 * usual.
 */
package com.dallatia.eagleee.bisns.main.providers.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dallatia.eagleee.base.view.blur.BlurBitmap;

import java.lang.ref.WeakReference;

public class ImgRequestListenerForBlur implements RequestListener<Bitmap> {
    public static final String TAG = "ImgRequestListener";
    /**
     * Held weakly so a pending load does not keep the view, and its context, from being collected;
     * once the view is gone both callbacks do nothing.
     */
    public WeakReference viewRef;
    public String expectedTag;

    public ImgRequestListenerForBlur(ImageView imageView, String tag) {
        this.viewRef = new WeakReference<>(imageView);
        this.expectedTag = tag;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

        if (viewRef != null) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null && imageView.getTag() instanceof String) {
                String realTag = (String) imageView.getTag();
                // A tag that is missing, not a String, or a different string means the view now
                // shows something else, so nothing is changed.
                if (TextUtils.equals(expectedTag, realTag)) {
                    imageView.setImageBitmap(null);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        try {
            if (viewRef != null) {
                ImageView imageView = (ImageView) viewRef.get();
                if (imageView != null && imageView.getTag() instanceof String) {
                    String realTag = (String) imageView.getTag();
                    if (TextUtils.equals(expectedTag, realTag)) {
                        imageView.setImageBitmap(BlurBitmap.blur(imageView.getContext(), resource));
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
