package com.dallatia.eagleee.bisns.main.providers.news.ad;

import com.dallatia.eagleee.R;

/**
 * A self-served video ad in the dark list, shown by its cover with a play mark and duration.
 */
public class AdSelfVideoCoverDarkItemProvider extends AdSelfImgDarkItemProvider {

    @Override
    public int getItemViewType() {
        // This type must differ from the image ad's 30201 and from the other providers' types.
        return 30202;
    }

    @Override
    public int getLayoutId() {
        // Only the type and layout change from the image ad provider.
        return R.layout.ad_self_dark_video_cover;
    }
}
