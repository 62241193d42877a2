package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stands in for the author-content path of the feed server (api.newsfeed.example): each author's
 * own news in author.json, as feed rows, paged by pageNum and pageCapacity; an author with none
 * gets an empty list, an unknown author id the server's error.
 */
public class AuthorRoutes implements NewsServer.Routes {

    private static final String CDN = "https://cdn.newsapp.example/";

    private final JSONObject authors;

    public AuthorRoutes() {
        try {
            authors = NewsServer.load("author.json").getJSONObject("authors");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JSONObject route(String path, JSONObject params, JSONObject user) {
        if (!"/feeds/pgc/v1/content".equals(path)) {
            return null;
        }
        String authorId = params.getString("authorId");
        JSONObject author = authorId != null ? authors.getJSONObject(authorId) : null;
        if (author == null) {
            return NewsServer.error(8001, "no such author");
        }
        JSONObject feedAuthor = new JSONObject();
        feedAuthor.put("sid", authorId);
        feedAuthor.put("authorName", author.getString("authorName"));
        feedAuthor.put("headPortrait", CDN + "avatar/" + authorId + ".png");
        feedAuthor.put("sourceType", author.getIntValue("sourceType"));
        JSONArray items = new JSONArray();
        for (Object o : author.getJSONArray("news")) {
            String newsId = ((JSONArray) o).getString(0);
            JSONObject item = new JSONObject();
            item.put("newsId", newsId);
            item.put("title", ((JSONArray) o).getString(1));
            item.put("type", 1);
            item.put("deeplink", "pocketnews://com.pocketnews.lite/detail?newsId=" + newsId);
            item.put("author", feedAuthor);
            item.put("content", new JSONObject().fluentPut("images",
                    new JSONArray().fluentAdd(new JSONObject().fluentPut("kind", 1).fluentPut("url", CDN + "img/" + newsId + ".jpg"))));
            items.add(item);
        }
        JSONObject paging = new JSONObject();
        paging.put("page", params.getIntValue("pageNum"));
        paging.put("pageSize", params.getIntValue("pageCapacity"));
        return FeedRoutes.slots(items, paging);
    }
}
