package com.dallatia.eagleee.bisns.main.providers.news.extra;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.providers.base.BaseFeedItemProvider;

/**
 * The row at the end of a list while its next page is being requested: a spinner and a label.
 */
public class ReqProgressItemProvider extends BaseFeedItemProvider {

    @Override
    public int getItemViewType() {
        // This value must not clash with any other provider's type in the list.
        return 90001;
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_req_progress;
    }

    @Override
    public boolean supportShowTrackInfo() {
        // The progress row carries no news, so it has no track to show.
        return false;
    }
}
