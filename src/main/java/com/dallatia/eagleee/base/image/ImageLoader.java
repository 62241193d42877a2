package com.dallatia.eagleee.base.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a local file or a network image into an ImageView through Glide.
 */
public class ImageLoader {

    /**
     * Loads with no placeholder or error image.
     */
    public static void bindImageView(Context context, String pathOrUrl, ImageView imageView) {
        bindImageView(context, pathOrUrl, -1, imageView);
    }

    /**
     * placeholderRes is shown while loading and when the load fails; -1 shows none.
     */
    public static void bindImageView(Context context, String pathOrUrl, int placeholderRes, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        RequestBuilder<Drawable> request = Glide.with(context).load(pathOrUrl);
        if (placeholderRes != -1) {
            request = request.apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes));
        }
        // Glide cancels any earlier load still pending into the same ImageView.
        request.into(imageView);
    }
}
