/*
 * Helpers for follow lists: wrapping authors as recycler rows, and logging impressions of the
 * suggested-author strip.
 */
package com.dallatia.eagleee.modules.follow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.follow.common.adapter.FollowYouMayLikeAdapter;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.model.FollowRecyclerData;
import com.dallatia.eagleee.modules.stats.StatsManager;

import java.util.ArrayList;
import java.util.List;

public class FollowUtils {

    /**
     * Each author becomes one row of the given item type, in the same order; a null list yields an
     * empty list.
     */
    public static List<FollowRecyclerData> convertAuthorToRecyclerData(List<Author> authors, int itemType) {
        List<FollowRecyclerData> list = new ArrayList<>();
        if (authors != null) {
            for (Author author : authors) {
                FollowRecyclerData data = new FollowRecyclerData();
                data.itemType = itemType;
                data.author = author;
                list.add(data);
            }
        }
        return list;
    }

    /** Reports the suggested authors now visible in the strip, each as "author_you_may_like_imp". */
    public static void updateFollowAuthorYouMayLikeExposure(RecyclerView recyclerView, SourceBean source, int position,
                                                            String channelId, int scene) {
        // Works only with a linear layout manager and the suggested-author adapter; with anything
        // else, nothing is reported.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || !(recyclerView.getAdapter() instanceof FollowYouMayLikeAdapter)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        FollowYouMayLikeAdapter adapter = (FollowYouMayLikeAdapter) recyclerView.getAdapter();
        // findLastVisibleItemPosition gives -1 when nothing is shown, so the loop then does not
        // run.
        int last = manager.findLastVisibleItemPosition();
        // The first position is raised to at least 0, since it can be -1 when nothing is visible.
        // Each call reports every visible item again, so an item seen across several calls is
        // counted each time.
        for (int i = Math.max(manager.findFirstVisibleItemPosition(), 0); i <= last; i++) {
            // position is the strip's own position as passed in and is the same for every item;
            // only pgc_id tells the items apart.
            StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                    .setEvent("author_you_may_like_imp")
                    .addParams("pgc_id", adapter.getAuthor(i).authorId)
                    .addParams("position", position)
                    .addParams("channel_id", channelId)
                    .addParams("scene", scene)
                    .addParams("page", source != null ? source.getPageSource() : null)
                    .build());
        }
    }
}
