package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the news servers' one store of news items and authors (from data.json), which all
 * parts of the stand-in share: a feed row, the detail, the related and author lists and the follow
 * paths show the same item and author with the same counts. Each user's news likes, favourites
 * and follows are kept while the server runs.
 */
public class NewsTable {

    private static final String CDN = "https://cdn.newsapp.example/";

    private final JSONArray news;
    private final JSONArray authors;
    private final JSONObject follows;
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();

    public NewsTable(JSONObject data) {
        news = data.getJSONArray("news");
        authors = data.getJSONArray("authors");
        follows = data.getJSONObject("follows");
    }

    public JSONObject news(String newsId) {
        return find(news, "newsId", newsId);
    }

    public JSONObject author(String authorId) {
        return find(authors, "authorId", authorId);
    }

    /** Every news item, for the lists that filter them. */
    public List<JSONObject> allNews() {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : news) {
            all.add((JSONObject) o);
        }
        return all;
    }

    /** The ids' news items as feed rows (NewsEntity), as this user sees them; unknown ids are left out. */
    public JSONArray feedItems(JSONArray newsIds, JSONObject user) {
        JSONArray items = new JSONArray();
        for (Object id : newsIds) {
            JSONObject n = news(String.valueOf(id));
            if (n != null) {
                items.add(feedItem(n, user));
            }
        }
        return items;
    }

    public JSONObject feedItem(JSONObject n, JSONObject user) {
        String id = n.getString("newsId");
        JSONObject item = new JSONObject();
        item.put("newsId", id);
        item.put("title", n.getString("title"));
        if (n.containsKey("hashTagList")) {
            item.put("hashTagList", n.getJSONArray("hashTagList"));
        }
        item.put("type", n.getIntValue("type"));
        item.put("subType", 0);
        item.put("deeplink", deeplink(id));
        item.put("publishTime", n.getLongValue("publishTime"));
        item.put("author", feedAuthor(author(n.getString("authorId"))));
        JSONObject image = new JSONObject();
        image.put("kind", 1);
        image.put("url", CDN + "img/" + id + ".jpg");
        image.put("thumbnail", CDN + "img/" + id + "_s.jpg");
        JSONObject content = new JSONObject();
        content.put("images", new JSONArray().fluentAdd(image));
        if (n.getBooleanValue("video")) {
            JSONObject video = new JSONObject();
            video.put("keyFrame", CDN + "img/" + id + "_k.jpg");
            video.put("width", 1280);
            video.put("height", 720);
            content.put("video", video);
        }
        item.put("content", content);
        item.put("metrics", new JSONObject().fluentPut("share", n.getIntValue("shares")));
        item.put("userArtRelation", new JSONObject().fluentPut("favoriteState", isFavourite(id, user) ? 1 : 0));
        item.put("sharePlatformMetrics", new JSONObject().fluentPut("whatsapp", n.getIntValue("whatsapp"))
                .fluentPut("facebook", n.getIntValue("facebook")));
        item.put("track", new JSONObject().fluentPut("rid", "r-" + id));
        return item;
    }

    /** An author as feed rows and the float-author list show it (AuthorEntity). */
    public JSONObject feedAuthor(JSONObject author) {
        JSONObject view = new JSONObject();
        view.put("sid", author.getString("authorId"));
        view.put("authorName", author.getString("authorName"));
        view.put("headPortrait", headPortrait(author));
        view.put("sourceType", author.getIntValue("sourceType"));
        view.put("gender", author.getIntValue("gender"));
        view.put("followers", author.getIntValue("followerNum"));
        view.put("tags", author.getString("tags"));
        return view;
    }

    /** The news item as the detail, related and author-news paths give it (BaseNewsInfo), as this user sees it. */
    public JSONObject newsInfo(JSONObject n, JSONObject user) {
        String id = n.getString("newsId");
        JSONObject author = author(n.getString("authorId"));
        JSONObject info = new JSONObject();
        info.put("newsId", id);
        info.put("newsTitle", n.getString("title"));
        info.put("newsSource", author.getString("authorName"));
        info.put("newsUrl", CDN + "news/" + id + ".html");
        info.put("imageUrl", CDN + "img/" + id + ".jpg");
        info.put("deepLink", deeplink(id));
        info.put("publishTime", n.getLongValue("publishTime"));
        info.put("newsLikeNum", n.getIntValue("likes") + likes.getOrDefault(id, new HashSet<>()).size());
        info.put("newsShareNum", n.getIntValue("shares"));
        info.put("isNewsLike", likes.getOrDefault(id, new HashSet<>()).contains(sid(user)));
        info.put("isNewsCollect", isFavourite(id, user));
        info.put("sharePlatform", new JSONObject().fluentPut("whatsapp", n.getIntValue("whatsapp"))
                .fluentPut("facebook", n.getIntValue("facebook")));
        JSONObject authorInfo = new JSONObject();
        authorInfo.put("authorId", author.getString("authorId"));
        authorInfo.put("authorName", author.getString("authorName"));
        authorInfo.put("headPortrait", headPortrait(author));
        authorInfo.put("sourceType", author.getIntValue("sourceType"));
        authorInfo.put("gender", author.getIntValue("gender"));
        authorInfo.put("isFollowed", follows(user).contains(author.getString("authorId")) ? 1 : 0);
        info.put("authorInfo", authorInfo);
        return info;
    }

    /** An author as the account and follow paths give it, with this user's follow. */
    public JSONObject authorView(JSONObject author, JSONObject user) {
        JSONObject view = (JSONObject) author.clone();
        view.put("headPortrait", headPortrait(author));
        view.put("countryCode", "ng");
        view.put("language", "en");
        view.put("isFollowed", follows(user).contains(author.getString("authorId")) ? 1 : 0);
        return view;
    }

    /** The ids of the authors this user follows (a live list). */
    public JSONArray follows(JSONObject user) {
        if (!follows.containsKey(sid(user))) {
            follows.put(sid(user), new JSONArray());
        }
        return follows.getJSONArray(sid(user));
    }

    /** Follows or unfollows; the author's follower count changes when the user's follow does. */
    public void follow(JSONObject author, JSONObject user, boolean on) {
        String authorId = author.getString("authorId");
        if (follows(user).contains(authorId) != on) {
            if (on) {
                follows(user).add(authorId);
            } else {
                follows(user).remove(authorId);
            }
            author.put("followerNum", author.getIntValue("followerNum") + (on ? 1 : -1));
        }
    }

    /** This user's like (on) or unlike of the news item. */
    public void like(JSONObject n, JSONObject user, boolean on) {
        mark(likes, n.getString("newsId"), user, on);
    }

    /** This user's favourite (on) or removal of it. */
    public void favourite(JSONObject n, JSONObject user, boolean on) {
        mark(favourites, n.getString("newsId"), user, on);
    }

    public void share(JSONObject n) {
        n.put("shares", n.getIntValue("shares") + 1);
    }

    private boolean isFavourite(String newsId, JSONObject user) {
        return favourites.getOrDefault(newsId, new HashSet<>()).contains(sid(user));
    }

    private static void mark(Map<String, Set<String>> marks, String newsId, JSONObject user, boolean on) {
        Set<String> users = marks.computeIfAbsent(newsId, k -> new HashSet<>());
        if (on) {
            users.add(sid(user));
        } else {
            users.remove(sid(user));
        }
    }

    private static String deeplink(String id) {
        return "pocketnews://com.pocketnews.lite/detail?newsId=" + id + "&url=https%3A%2F%2Fcdn.newsapp.example%2Fnews%2F"
                + id + ".html&sUrl=https%3A%2F%2Fcdn.newsapp.example%2Fs%2F" + id;
    }

    private static String headPortrait(JSONObject author) {
        return CDN + "avatar/" + author.getString("authorId") + ".png";
    }

    /** The user's sid; "" for a request that no user made. */
    private static String sid(JSONObject user) {
        return user == null ? "" : user.getString("sid");
    }

    private static JSONObject find(JSONArray all, String key, String value) {
        for (Object o : all) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
