package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stands in for the feed server's paths (AppApiHelper on api.newsfeed.example): the sensitive list,
 * For-you and dark-video feeds and the floating authors. feed.json lists each feed's news ids and
 * author ids; the items themselves come from the shared NewsTable.
 */
public class FeedRoutes implements NewsServer.Routes {

    private final JSONObject mData;
    private final NewsTable table;

    public FeedRoutes(NewsTable table) {
        this.table = table;
        try {
            mData = NewsServer.load("feed.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JSONObject route(String path, JSONObject params, JSONObject user) {
        switch (path) {
            case "/feeds/sensitive/v1/list":
                JSONObject lists = new JSONObject();
                lists.put("lists", page(table.feedItems(mData.getJSONArray("sensitive"), user), params));
                return NewsServer.ok(lists);
            case "/feeds/foryou/v1/list":
                return slots(table.feedItems(mData.getJSONArray("foryou"), user), params);
            case "/feeds/video-dark/v1/list":
                // The videos; on page 1 with isWithCurNews the current one (newsId) comes first.
                JSONArray videos = new JSONArray();
                for (Object news : table.feedItems(mData.getJSONArray("sensitive"), user)) {
                    if (((JSONObject) news).getJSONObject("content").containsKey("video")) {
                        boolean current = ((JSONObject) news).getString("newsId").equals(params.getString("newsId"));
                        if (current && params.getBooleanValue("isWithCurNews")) {
                            videos.add(0, news);
                        } else if (!current) {
                            videos.add(news);
                        }
                    }
                }
                JSONObject dark = new JSONObject();
                dark.put("lists", page(videos, params));
                dark.put("bubble", mData.getJSONObject("bubble"));
                return NewsServer.ok(dark);
            case "/feeds/foryou/v1/float-author":
                JSONArray authors = new JSONArray();
                for (Object authorId : mData.getJSONArray("authors")) {
                    authors.add(table.feedAuthor(table.author((String) authorId)));
                }
                return NewsServer.ok(authors);
            default:
                return null;
        }
    }

    /** The params' page of the news, one content slot each, in a FeedSummary. */
    static JSONObject slots(JSONArray all, JSONObject params) {
        JSONArray slots = new JSONArray();
        for (Object news : page(all, params)) {
            JSONObject slot = new JSONObject();
            slot.put("itemType", 10101);
            slot.put("slotType", "content");
            slot.put("data", new JSONArray().fluentAdd(news));
            slots.add(slot);
        }
        JSONObject summary = new JSONObject();
        summary.put("slots", slots);
        return NewsServer.ok(summary);
    }

    /** The params' page (from 1) of pageSize items (default 10); past the end, an empty page. */
    private static JSONArray page(JSONArray all, JSONObject params) {
        int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 10;
        int from = (Math.max(1, params.getIntValue("page")) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
