/*
 * Sends the movie bar's analytics events to StatsManager, with one fixed event name per method.
 * Only the switch-state event carries a parameter. reportMovieBarEvent maps a numeric click action
 * to the matching click event.
 */
package com.dallatia.eagleee.modules.moviecenter.moviebar.track;

import com.dallatia.eagleee.modules.stats.StatsManager;

public class MovieBarEventTracker {

    /**
     * Each event is built fresh and handed to the shared StatsManager instance; this class keeps
     * no state.
     */
    public static void reportMainContentClick() {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent("movie_bar_click_main_content").build());
    }

    public static void reportTab1ContentClick() {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent("movie_bar_click_tab1_content").build());
    }

    public static void reportTab2ContentClick() {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent("movie_bar_click_tab2_content").build());
    }

    public static void reportTab3ContentClick() {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent("movie_bar_click_tab3_content").build());
    }

    public static void reportClickMainSetting() {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent("movie_bar_click_main_setting").build());
    }

    public static void reportFirstShow() {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent("movie_bar_first_show").build());
    }

    /**
     * Action types 1 and 2 both count as a main content click, and 4 to 6 map to tabs 1 to 3. Type
     * 3 and any other value send nothing. For example, 5 reports movie_bar_click_tab2_content.
     */
    public static void reportMovieBarEvent(int actionType) {
        switch (actionType) {
            case 1:
            case 2:
                MovieBarEventTracker.reportMainContentClick();
                break;
            case 4:
                MovieBarEventTracker.reportTab1ContentClick();
                break;
            case 5:
                MovieBarEventTracker.reportTab2ContentClick();
                break;
            case 6:
                MovieBarEventTracker.reportTab3ContentClick();
                break;
            default:
                break;
        }
    }

    /**
     * Paired with reportMoviebarResponseSuccess below; each call sends one event.
     */
    public static void reportMoviebarRequest() {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent("movie_bar_request").build());
    }

    public static void reportMoviebarResponseSuccess() {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent("movie_bar_response_success").build());
    }

    /**
     * The state parameter is 1 when the switch is on and 2 when it is off.
     */
    public static void reportSwitchState(boolean on){
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("movie_bar_setting_switch_state")
                .addParams("state", on ? 1 : 2)
                .build());
    }

}
