package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stands in for the hashtag feed path of the feed server (api.newsfeed.example): the news ids
 * listed under each tag id in detail.json, from the shared NewsTable, paged by page and pageSize;
 * an unknown tag id gets the server's error.
 */
public class DetailRoutes implements NewsServer.Routes {

    private final JSONObject mData;
    private final NewsTable table;

    public DetailRoutes(NewsTable table) {
        this.table = table;
        try {
            mData = NewsServer.load("detail.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JSONObject route(String path, JSONObject params, JSONObject user) {
        if (!"/feeds/hashtag/v1/list".equals(path)) {
            return null;
        }
        JSONArray newsIds = mData.getJSONObject("hashtags").getJSONArray(params.getString("tagId"));
        if (newsIds == null) {
            return NewsServer.error(8001, "no such hashtag");
        }
        return FeedRoutes.slots(table.feedItems(newsIds, user), params);
    }
}
