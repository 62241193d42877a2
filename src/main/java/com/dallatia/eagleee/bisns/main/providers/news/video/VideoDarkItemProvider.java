package com.dallatia.eagleee.bisns.main.providers.news.video;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.providers.news.NewsItemProvider;

/**
 * A video of the immersive dark list (view type 10403): the news row's cover, title, author and
 * share, on the dark layout.
 */
public class VideoDarkItemProvider extends NewsItemProvider {

    public VideoDarkItemProvider() {
        // Passes view type 10403 to NewsItemProvider; only the layout differs from the plain news
        // row.
        super(10403);
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_video_dark;
    }
}
