/*
 * Static helpers that each build one analytics event for the movie center and send it through the
 * StatsManager singleton's onEvent. Every method sets a fixed event name and, where it has them,
 * adds the tag id, URL and extra values such as durations, an error reason or the play mode. No
 * state is kept between calls, so each call sends exactly one event. Callers decide when an event
 * fires and whether it repeats; for example, the player activity uses its own flags to send
 * "playing" and "complete" only once per screen.
 */
package com.dallatia.eagleee.modules.moviecenter.track;

import com.dallatia.eagleee.modules.stats.StatsManager;
import com.dallatia.eagleee.modules.stats.StatsManager.EventBean;

public class MovieCenterEventTracker {

    /**
     * Movie Center
     * 状态监测
     */
    public static void reportStatePlaying(String tagId, String url, long duration) {
        // The "id" param carries whatever tag id the caller passes; the player activity passes the
        // movie entity's js tag id, not its local tag id.
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_state_playing")
                .addParams("id", tagId)
                .addParams("url", url)
                .addParams("duration", duration)
                .build();
        // Hands the finished bean to the shared stats manager; the event is not queued or filtered
        // here.
        StatsManager.getInstance().onEvent(eventBean);
    }

    /**
     * The player activity calls this at most once per activity instance, guarded by its
     * completeReported flag, when less than five minutes of the movie remain.
     */
    public static void reportStateComplete(String tagId, String url) {
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_state_play_complete")
                .addParams("id", tagId)
                .addParams("url", url)
                .build();
        StatsManager.getInstance().onEvent(eventBean);
    }

    /**
     * The player passes the playback exception's localized message as the reason, so the text
     * depends on the player library.
     */
    public static void reportStatePlayError(String tagId, String url, String reason) {
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_state_play_error")
                .addParams("id", tagId)
                .addParams("url", url)
                .addParams("reason", reason)
                .build();
        StatsManager.getInstance().onEvent(eventBean);
    }

    /**
     * Movie Center
     * 主页面电影tab点击
     */
    public static void reportClickMainPageMovieTab() {
        // Carries no params, only the event name.
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_click_main_page_movie_tab")
                .build();
        StatsManager.getInstance().onEvent(eventBean);
    }

    /**
     * Movie Center
     * 电影列表视频播放点击
     */
    public static void reportClickListPlay(String tagId, String url) {
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_click_list_play")
                .addParams("id", tagId)
                .addParams("url", url)
                .build();
        StatsManager.getInstance().onEvent(eventBean);
    }

    /**
     * Movie Center
     * 电影播放页面点击 pause
     */
    public static void reportClickPause(String tagId, String url) {
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_click_pause")
                .addParams("id", tagId)
                .addParams("url", url)
                .build();
        StatsManager.getInstance().onEvent(eventBean);

    }

    /**
     * Movie Center
     * 电影播放页面点击 play
     */
    public static void reportClickPlay(String tagId, String url) {
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_click_play")
                .addParams("id", tagId)
                .addParams("url", url)
                .build();
        StatsManager.getInstance().onEvent(eventBean);
    }

    /**
     * Movie Center
     * 电影播放页面点击快退
     */
    public static void reportClickProgressBack(String tagId, String url) {
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_click_progress_back")
                .addParams("id", tagId)
                .addParams("url", url)
                .build();
        StatsManager.getInstance().onEvent(eventBean);
    }

    /**
     * Movie Center
     * 电影播放页面点击快进
     */
    public static void reportClickProgressForward(String tagId, String url) {
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_click_progress_forward")
                .addParams("id", tagId)
                .addParams("url", url)
                .build();
        StatsManager.getInstance().onEvent(eventBean);
    }

    /**
     * Movie Center
     * 用户观看时长
     */
    public static void reportPlayedInfo(String tagId, String url, long playedDuration, long duration, int playMode) {
        // played_duration is the last playback position the player reported, not time summed
        // across seeks, so seeking forward raises it; play_mode is the activity's 1 (inside) or 2
        // (outside) constant.
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_played_info")
                .addParams("id", tagId)
                .addParams("url", url)
                .addParams("played_duration", playedDuration)
                .addParams("duration", duration)
                .addParams("play_mode", playMode)
                .build();
        StatsManager.getInstance().onEvent(eventBean);
    }

    /**
     * Movie Center
     * 页面埋点
     **/
    public static void reportPlayerPageEnter() {
        // Paired with reportPlayerPageQuit: the activity sends this from onCreate and the quit
        // event from onDestroy.
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_player_page_enter")
                .build();
        StatsManager.getInstance().onEvent(eventBean);
    }

    public static void reportPlayerPageQuit() {
        EventBean eventBean = new EventBean.Builder()
                .setEvent("movie_center_player_page_quit")
                .build();
        StatsManager.getInstance().onEvent(eventBean);
    }
}
