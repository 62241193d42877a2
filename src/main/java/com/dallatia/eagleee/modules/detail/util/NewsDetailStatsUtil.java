/*
 * Reports statistics events for the news detail screen. Most methods build one named event with
 * StatsManager.EventBean.Builder, add parameters such as the news id, and hand it to StatsManager.
 * Impressions of related news use each item's exposureStatus as shared state.
 * updateRelatedNewsExposureStatus first moves visible items from 0 to 1. trackNewsImpressions then
 * reports every item at 1 in one batch and moves it to 2, so each item is reported once.
 */
package com.dallatia.eagleee.modules.detail.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.country.source.bean.CountryBean;
import com.dallatia.eagleee.modules.country.source.bean.CountryBeanWrapper;
import com.dallatia.eagleee.modules.detail.holder.RelatedHolderBinder;
import com.dallatia.eagleee.modules.newsfeed.bean.ListNewsBean;
import com.dallatia.eagleee.modules.stats.ExposureStatsData;
import com.dallatia.eagleee.modules.stats.StatsAPI;
import com.dallatia.eagleee.modules.stats.StatsManager;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;
import com.dallatia.eagleee.modules.stats.model.StatsParameter;
import com.velvirio.core.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailStatsUtil {
    public static StatsManager.EventBean.Builder createEventBuilder() {
        return new StatsManager.EventBean.Builder();
    }

    public static void trackNewsImpressions(RelatedHolderBinder.RelatedListAdapter relatedListAdapter, int itemCount, SourceBean sourceBean, int extraFrom, int extraType, String extraTag, int direction, int page) {
        NewsExtra newsExtra;
        if (relatedListAdapter != null) {
            List<StatsParameter> parameters = new ArrayList<>();
            // Scans positions 0 to itemCount - 1 rather than only the visible rows. Any item still
            // at 1, including one whose NewsExtra came back null on an earlier pass, is tried
            // again.
            for (int index = 0; index < itemCount; index++) {
                ListNewsBean item = relatedListAdapter.getItem(index);
                // Only items marked 1 are reported. Setting them to 2 below stops the next scroll
                // pass from reporting them again.
                if (item != null && item.exposureStatus == 1 && (newsExtra = NewsExtra.getNewsExtra(item, extraFrom, extraTag, extraType, 100008)) != null) {
                    newsExtra.page = page;
                    newsExtra.direction = direction;
                    newsExtra.newsID = item.newsId;
                    parameters.add(newsExtra.toStatsParameter());
                    item.exposureStatus = 2;
                }
            }
            // Called even when no item qualified, in which case the list is empty.
            StatsAPI.trackNewsImp(parameters, sourceBean);
        }
    }

    public static void markRelatedExposurePending(RelatedHolderBinder.RelatedListAdapter relatedListAdapter, int firstPosition, int lastPosition) {
        if (relatedListAdapter != null) {
            // Stops at -1, which LinearLayoutManager gives when nothing is visible. It also stops
            // past the last visible position or at the adapter's end.
            for (int position = firstPosition; position != -1 && position <= lastPosition && position < relatedListAdapter.getItemCount(); position++) {
                if (relatedListAdapter.getItem(position) instanceof ListNewsBean) {
                    ExposureStatsData item = relatedListAdapter.getItem(position);
                    // Only unseen items (0) become pending. Items at 1 or 2 keep their state, so
                    // scrolling back never resets a reported item.
                    if (item != null && item.exposureStatus == 0) {
                        item.exposureStatus = 1;
                    }
                }
            }
        }
    }

    public static void countrySelectMoreClickEvent() {
        StatsManager.getInstance().onEvent(createEventBuilder().setEvent("country_select_detail_click").build());
    }

    public static void countrySelectMoreOkClickEvent(CountryBean countryBean) {
        // No event is sent for a null country. Otherwise its code and language are attached.
        if (countryBean != null) {
            StatsManager.getInstance().onEvent(createEventBuilder().setEvent("country_select_detail_ok").addParams("country", countryBean.countryCode).addParams("language", countryBean.language).build());
        }
    }

    public static void countrySelectOkEvent(CountryBean countryBean) {
        if (countryBean != null) {
            StatsManager.getInstance().onEvent(createEventBuilder().setEvent("country_chage_pop_up_detail_ok").addParams("country", countryBean.countryCode).addParams("language", countryBean.language).build());
        }
    }

    public static void countrySelectShowEvent(CountryBeanWrapper countryBeanWrapper) {
        if (countryBeanWrapper != null) {
            // Adds the device's SIM, ISO and system locale values beside the recommended country
            // read from countryBean.
            StatsManager.getInstance().onEvent(createEventBuilder().setEvent("country_chage_pop_up_detail_show").addParams("type", countryBeanWrapper.reminderType).addParams("simoperator", DeviceUtil.getSimOperator()).addParams("countryiso", DeviceUtil.getCountryISO()).addParams("system_country", DeviceUtil.getSystemCountry()).addParams("system_language", DeviceUtil.getSystemLanguage()).addParams("reco_country", countryBeanWrapper.countryBean.countryCode).addParams("reco_language", countryBeanWrapper.countryBean.language).build());
        }
    }

    public static void followClickEevent(String newsId) {
        StatsManager.getInstance().onEvent(createEventBuilder().setEvent("add_follow_click").addParams("news_id", newsId).build());
    }

    public static void hotNewsClickEvent(String newsId, String hotNewsId, int index) {
        StatsManager.getInstance().onEvent(createEventBuilder().setEvent("detail_hotnews_click").addParams("news_id", newsId).addParams("hot_news_id", hotNewsId).addParams("index", index).build());
    }

    public static void hotNewsRefreshClickEvent(String newsId) {
        StatsManager.getInstance().onEvent(createEventBuilder().setEvent("detail_hotnews_changebtn").addParams("news_id", newsId).build());
    }

    public static void pgcExposureEvent(String newsId, String itemIds) {
        StatsManager.getInstance().onEvent(createEventBuilder().setEvent("pgc_reco_item_imp").addParams("news_id", newsId).addParams("item_id_str", itemIds).build());
    }

    public static void recoBarPgcAuthorClickEvent(String newsId) {
        StatsManager.getInstance().onEvent(createEventBuilder().setEvent("pgc_reco_item_author_center_click").addParams("news_id", newsId).build());
    }

    public static void recoBarPgcFollowClickEvent(String newsId, boolean followed) {
        // The follow state is sent as the string "1" when followed and "0" otherwise.
        StatsManager.getInstance().onEvent(createEventBuilder().setEvent("pgc_reco_item_follow_click_event").addParams("news_id", newsId).addParams("status", followed ? "1" : "0").build());
    }

    public static void relatedNewsClickEvent(String newsId, String relatedNewsId, int index) {
        StatsManager.getInstance().onEvent(createEventBuilder().setEvent("detail_relate_newsclick").addParams("news_id", newsId).addParams("related_news_id", relatedNewsId).addParams("index", index).build());
    }

    public static void triangleDownClickEvent(String newsId) {
        StatsManager.getInstance().onEvent(createEventBuilder().setEvent("triangle_down_click").addParams("news_id", newsId).build());
    }

    /**
     * Example: visible rows 3 to 5 with states 0, 2 and 0 become 1, 2 and 1. The scan reports rows
     * 3 and 5 and sets them to 2, so a later view of rows 4 to 6 reports only row 6, if it was 0.
     */
    public static void updateRelatedNewsExposureStatus(RecyclerView recyclerView, SourceBean sourceBean, int extraFrom, int extraType, String extraTag, int direction, int page) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Needs a LinearLayoutManager for the visible range, plus an adapter; otherwise nothing
        // happens. The adapter is cast to RelatedListAdapter.
        if ((layoutManager instanceof LinearLayoutManager) && recyclerView.getAdapter() != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            markRelatedExposurePending((RelatedHolderBinder.RelatedListAdapter) recyclerView.getAdapter(), linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
            trackNewsImpressions((RelatedHolderBinder.RelatedListAdapter) recyclerView.getAdapter(), layoutManager.getItemCount(), sourceBean, extraFrom, extraType, extraTag, direction, page);
        }
    }
}
