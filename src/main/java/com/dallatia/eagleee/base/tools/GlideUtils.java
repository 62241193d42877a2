/*
 * Loads an image from a URL into an ImageView with Glide. The default user icon shows while
 * loading and again if loading fails. One overload binds the request to a Fragment and the other
 * to a Context.
 */
package com.dallatia.eagleee.base.tools;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dallatia.eagleee.R;

@Deprecated
public class GlideUtils {

    public static void setHeaderView(Fragment fragment, ImageView imageView, String url) {
        // A null fragment or view skips the load. The url is not checked and goes to Glide as is.
        if (fragment != null && imageView != null) {
            // Binding to the fragment ties the request to its lifecycle, so Glide pauses or clears
            // it with the fragment.
            Glide.with(fragment).load(url).placeholder(R.drawable.user_icon_default)
                    .error(R.drawable.user_icon_default).into(imageView);
        }
    }

    public static void setHeaderView(Context context, ImageView imageView, String url) {
        if (context != null && imageView != null) {
            Glide.with(context).load(url).placeholder(R.drawable.user_icon_default)
                    .error(R.drawable.user_icon_default).into(imageView);
        }
    }
}
