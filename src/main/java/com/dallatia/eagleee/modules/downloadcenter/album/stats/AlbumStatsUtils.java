/*
 * Reports two album events to the stats manager: a tap on "more", and a tap on one album, which
 * carries the album's id as "id".
 */
package com.dallatia.eagleee.modules.downloadcenter.album.stats;

import com.dallatia.eagleee.modules.stats.StatsManager;

public class AlbumStatsUtils {

    public static void albumMore() {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent("album_more_click").build());
    }

    public static void albumClick(String albumId) {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent("album_click")
                .addParams("id", albumId).build());
    }
}
