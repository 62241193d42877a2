package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the author-content path of the feed server (api.newsfeed.example): the author's own
 * news of the shared NewsTable, as feed rows, paged by pageNum and pageCapacity; an author with none
 * gets an empty list, an unknown author id the server's error.
 */
public class AuthorRoutes implements NewsServer.Routes {

    private final NewsTable table;

    public AuthorRoutes(NewsTable table) {
        this.table = table;
    }

    @Override
    public JSONObject route(String path, JSONObject params, JSONObject user) {
        if (!"/feeds/pgc/v1/content".equals(path)) {
            return null;
        }
        String authorId = params.getString("authorId");
        if (authorId == null || table.author(authorId) == null) {
            return NewsServer.error(8001, "no such author");
        }
        JSONArray items = new JSONArray();
        for (JSONObject news : table.allNews()) {
            if (authorId.equals(news.getString("authorId"))) {
                items.add(table.feedItem(news, user));
            }
        }
        JSONObject paging = new JSONObject();
        paging.put("page", params.getIntValue("pageNum"));
        paging.put("pageSize", params.getIntValue("pageCapacity"));
        return FeedRoutes.slots(items, paging);
    }
}
