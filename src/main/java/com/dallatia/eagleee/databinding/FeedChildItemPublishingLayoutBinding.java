/*
 * Wraps the root of the publishing-state feed item with no child lookups, and exposes it through
 * the same bind and getRoot pair as the other item bindings.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;

public final class FeedChildItemPublishingLayoutBinding {
    private final View rootView;

    private FeedChildItemPublishingLayoutBinding(View root) {
        rootView = root;
    }

    public static FeedChildItemPublishingLayoutBinding bind(View root) {
        return new FeedChildItemPublishingLayoutBinding(root);
    }

    public View getRoot() {
        return rootView;
    }
}
