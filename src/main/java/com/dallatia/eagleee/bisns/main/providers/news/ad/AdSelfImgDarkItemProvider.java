package com.dallatia.eagleee.bisns.main.providers.news.ad;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.providers.follow.FollowAdSelfItemProvider;

/**
 * A self-served image ad in the dark list, bound as the follow feed's self-served ad row: a tap
 * opens the ad's link in a custom tab and reports the click.
 */
public class AdSelfImgDarkItemProvider extends FollowAdSelfItemProvider {

    @Override
    public int getItemViewType() {
        // This value must differ from every other provider's type in the same adapter.
        return 30201;
    }

    @Override
    public int getLayoutId() {
        // Only the type and layout differ; binding and clicks come from FollowAdSelfItemProvider.
        return R.layout.ad_self_dark_img;
    }
}
