/*
 * Declares a static dispatch method that takes a feed adapter listener, the clicked view and the
 * feed entity.
 */
package app.feed.ui;

import android.view.View;

import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.entity.feed.FeedEntity;

public abstract class FeedClickDispatcher {
    public static void dispatchFeedClick(FeedAdapter.CustomFeedListener listener, View v, FeedEntity feed) {
    }
}
