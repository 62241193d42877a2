package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's servers (api.news-service.example, api.newsapp.example,
 * api.newsfeed.example and cdn.newsapp.example's /files/): answers by path, in EagleeeResponse
 * envelopes, with state kept while it runs, starting from data.json. This class answers the
 * comment, news action, detail, related and author-news paths; each other part of the servers is
 * one Routes class. All parts share one NewsTable of news items and authors.
 */
public class NewsServer {

    /** The error code of a favourite that the user already has. */
    private static final int FAVORITE_REPEAT = 8002;

    private final HttpServer mServer;
    private final JSONArray mUsers;
    private final NewsTable table;
    private final List<JSONObject> mComments = new ArrayList<>();
    private final Map<Long, Set<String>> mCommentLikes = new HashMap<>();
    private final List<Routes> mRoutes = new ArrayList<>();
    private long mNextId = 1;

    /** The paths of one more part of the app's servers; null for a path it doesn't answer. */
    public interface Routes {
        JSONObject route(String path, JSONObject params, JSONObject user);
    }

    public static NewsServer start(int port) throws IOException {
        NewsServer server = new NewsServer(port);
        server.mServer.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("News server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8088).baseUrl());
    }

    private NewsServer(int port) throws IOException {
        JSONObject data = load("data.json");
        mUsers = data.getJSONArray("users");
        table = new NewsTable(data);
        for (Object o : data.getJSONArray("comments")) {
            mComments.add((JSONObject) o);
            mNextId = Math.max(mNextId, ((JSONObject) o).getLongValue("commentId") + 1);
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        // Each part's Routes are added here.
        mRoutes.add(new DownloadRoutes());
        mRoutes.add(new DetailRoutes(table));
        mRoutes.add(new FeedRoutes(table));
        mRoutes.add(new AdsRoutes());
        mRoutes.add(new AccountRoutes(table));
        mRoutes.add(new ConfigRoutes());
        mRoutes.add(new AuthorRoutes(table));
        mRoutes.add(new PostRoutes(mServer, mUsers));
        mRoutes.add(new LoginRoutes(mUsers));
    }

    /** A data file beside this class: from the classpath, else from stubs/server. */
    public static JSONObject load(String name) throws IOException {
        InputStream in = NewsServer.class.getResourceAsStream("/" + name);
        return JSON.parseObject(in != null ? new String(readAll(in), StandardCharsets.UTF_8)
                : new String(Files.readAllBytes(Paths.get("stubs/server", name)), StandardCharsets.UTF_8));
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/files/")) {
            serveFile(ex);
            return;
        }
        JSONObject result;
        try {
            result = route(ex.getRequestURI().getPath(), params(ex), user(ex.getRequestHeaders().getFirst("Authorization")));
        } catch (RuntimeException e) {
            result = error(2000, String.valueOf(e));
        }
        if (result == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            byte[] out = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /**
     * A file of stubs/server/files: whole, or the "Range: bytes=a-b" part (206); HEAD gives the
     * length only. A path that leads outside that folder is not found.
     */
    private static void serveFile(HttpExchange ex) throws IOException {
        java.io.File root = new java.io.File("stubs/server/files").getCanonicalFile();
        java.io.File file = new java.io.File(root, ex.getRequestURI().getPath().substring("/files/".length())).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] all = Files.readAllBytes(file.toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = all.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            from = Integer.parseInt(ends[0]);
            to = ends[1].isEmpty() ? to : Math.min(to, Integer.parseInt(ends[1]));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(range != null ? 206 : 200, to - from + 1);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(all, from, to - from + 1);
            }
        }
        ex.close();
    }

    private JSONObject route(String path, JSONObject params, JSONObject user) {
        switch (path) {
            case "/app/item/reply":
                return commentList(params);
            case "/app/item/sub-reply":
                return replyList(params);
            case "/s/reply/v2/action":
                return user == null ? tokenError() : likeComment(params, user);
            case "/s/reply/v5/add":
                return user == null ? tokenError() : addComment(params, user);
            case "/s/reply/v5/user-reply":
                if (params.getString("sid") == null && user == null) {
                    return tokenError();
                }
                return listBean(sorted(params.getString("sid") != null ? params.getString("sid") : user.getString("sid"), "sid", 0), params);
            case "/s/reply/v2/report":
                if (comment(params.getLongValue("rpid")) == null) {
                    return error(8001, "no such comment");
                }
                return ok(null);
            case "/s/internal/reply/del":
                JSONObject deleted = comment(params.getLongValue("rpid"));
                if (user == null) {
                    return tokenError();
                }
                if (deleted == null || !deleted.getString("sid").equals(user.getString("sid"))) {
                    return error(8001, "no such comment of this user");
                }
                mComments.removeIf(c -> c == deleted || c.getLongValue("root") == deleted.getLongValue("commentId"));
                return ok(null);
            case "/s/internal/reply/ban-user":
            case "/s/view/page":
                return ok(null);
            case "/s/view/v3/like/add":
            case "/s/view/v3/like/cancel":
                JSONObject liked = table.news(params.getString("newsId"));
                if (user == null) {
                    return tokenError();
                }
                if (liked == null) {
                    return error(8001, "no such news");
                }
                table.like(liked, user, path.endsWith("add"));
                return ok(newsInfo(liked, user));
            case "/s/view/v3/news/fav":
                JSONObject faved = table.news(params.getString("newsId"));
                if (user == null) {
                    return tokenError();
                }
                if (faved == null) {
                    return error(8001, "no such news");
                }
                boolean fav = !params.containsKey("action") || params.getIntValue("action") == 1;
                if (fav && newsInfo(faved, user).getBooleanValue("isNewsCollect")) {
                    return error(FAVORITE_REPEAT, "already a favourite");
                }
                table.favourite(faved, user, fav);
                return ok(newsInfo(faved, user));
            case "/app/feeds-v3/article-shared":
                JSONObject shared = table.news(params.getString("newsId"));
                if (shared == null) {
                    return error(8001, "no such news");
                }
                table.share(shared);
                return ok(newsInfo(shared, user));
            case "/s/view/v4/data":
                JSONObject news = table.news(params.getString("oid"));
                return news == null ? error(8001, "no such news") : ok(newsInfo(news, user));
            case "/feeds/newsportal/v5.3.2/relate":
                if (table.news(params.getString("newsId")) == null) {
                    return error(8001, "no such news");
                }
                return newsList(params, null, params.containsKey("pageNum") ? params.getIntValue("pageNum") : params.getIntValue("page"), params.getIntValue("pageSize"), user);
            case "/s/pgc/v1/news":
                if (table.author(params.getString("authorId")) == null) {
                    return error(8001, "no such author");
                }
                return newsList(params, params.getString("authorId"), 1, params.getIntValue("size"), user);
            default:
                for (Routes routes : mRoutes) {
                    JSONObject result = routes.route(path, params, user);
                    if (result != null) {
                        return result;
                    }
                }
                return null;
        }
    }

    private JSONObject commentList(JSONObject params) {
        String oid = params.getString("oid");
        JSONObject news = table.news(oid);
        if (news == null) {
            return error(8001, "no such news");
        }
        List<JSONObject> all = sorted(oid, "oid", params.getIntValue("sort"));
        int acount = all.size();
        all.removeIf(c -> c.getLongValue("root") != 0);
        JSONObject bean = listBean(all, params);
        bean.getJSONObject("resultMap").getJSONObject("page").put("acount", acount);
        JSONObject upper = new JSONObject();
        upper.put("mid", news.getString("authorId"));
        bean.getJSONObject("resultMap").put("upper", upper);
        return bean;
    }

    private JSONObject replyList(JSONObject params) {
        JSONObject root = comment(params.getLongValue("root"));
        if (root == null) {
            return error(8001, "no such comment");
        }
        JSONObject bean = listBean(sorted(root.getString("commentId"), "root", 0), params);
        bean.getJSONObject("resultMap").put("root", info(root));
        return bean;
    }

    private JSONObject likeComment(JSONObject params, JSONObject user) {
        JSONObject c = comment(params.getLongValue("rpid"));
        if (c == null) {
            return error(8001, "no such comment");
        }
        boolean like = "1".equals(params.getString("likeType"));
        Set<String> likes = mCommentLikes.computeIfAbsent(c.getLongValue("commentId"), k -> new HashSet<>());
        if (like ? likes.add(user.getString("sid")) : likes.remove(user.getString("sid"))) {
            c.put("likeCount", c.getIntValue("likeCount") + (like ? 1 : -1));
        }
        return ok(info(c));
    }

    private JSONObject addComment(JSONObject params, JSONObject user) {
        long root = params.getLongValue("root");
        long parent = params.getLongValue("parent");
        if (table.news(params.getString("oid")) == null || params.getString("message") == null || params.getString("message").trim().isEmpty()
                || (root != 0 && comment(root) == null) || (parent != 0 && comment(parent) == null)) {
            return error(8001, "args error");
        }
        JSONObject c = new JSONObject();
        c.put("commentId", mNextId++);
        c.put("oid", params.getString("oid"));
        c.put("type", params.getIntValue("type"));
        c.put("root", root);
        c.put("parent", parent != 0 ? parent : root);
        c.put("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        c.put("isAnonymous", params.getIntValue("isAnonymous"));
        c.put("likeCount", 0);
        c.put("sid", user.getString("sid"));
        c.put("message", params.getString("message"));
        mComments.add(c);
        return ok(info(c));
    }

    /** Comments whose key equals value; sort 1 puts the most liked first, else newest first. */
    private List<JSONObject> sorted(String value, String key, int sort) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : mComments) {
            if (c.getString(key) != null && c.getString(key).equals(value)) {
                list.add(c);
            }
        }
        Comparator<JSONObject> newest = Comparator.<JSONObject>comparingLong(c -> c.getLongValue("ctime"))
                .thenComparingLong(c -> c.getLongValue("commentId")).reversed();
        list.sort(sort == 1 ? Comparator.<JSONObject>comparingInt(c -> -c.getIntValue("likeCount")).thenComparing(newest) : newest);
        return list;
    }

    private JSONObject listBean(List<JSONObject> all, JSONObject params) {
        for (JSONObject c : all) {
            if (c.getString("commentId").equals(params.getString("topId"))) {
                all.remove(c);
                all.add(0, c);
                break;
            }
        }
        int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 10;
        int num = Math.max(1, params.getIntValue("pageNum"));
        JSONArray replies = new JSONArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            replies.add(info(all.get(i)));
        }
        JSONObject page = new JSONObject();
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("count", all.size());
        page.put("acount", all.size());
        JSONObject bean = new JSONObject();
        bean.put("page", page);
        bean.put("replies", replies);
        return ok(bean);
    }

    private JSONObject info(JSONObject c) {
        JSONObject info = new JSONObject();
        for (String key : new String[]{"oid", "type", "root", "parent", "ctime", "isAnonymous", "likeCount"}) {
            info.put(key, c.get(key));
        }
        info.put("commentId", c.getString("commentId"));
        List<JSONObject> replies = sorted(c.getString("commentId"), "root", 0);
        info.put("rcount", replies.size());
        JSONObject content = new JSONObject();
        content.put("message", c.getString("message"));
        info.put("commentContentBean", content);
        info.put("commentUserBean", userBean(c.getString("sid")));
        if (c.getLongValue("root") == 0) {
            JSONArray preview = new JSONArray();
            for (JSONObject r : replies.subList(0, Math.min(3, replies.size()))) {
                preview.add(info(r));
            }
            info.put("replyInfos", preview);
        }
        return info;
    }

    private JSONObject userBean(String sid) {
        for (Object o : mUsers) {
            if (((JSONObject) o).getString("sid").equals(sid)) {
                JSONObject user = new JSONObject(new HashMap<>((JSONObject) o));
                user.remove("token");
                return user;
            }
        }
        JSONObject user = new JSONObject();
        user.put("sid", sid);
        return user;
    }

    /** The user whose token the request sends, or null when it sends no valid token. */
    private JSONObject user(String authorization) {
        for (Object o : mUsers) {
            String token = ((JSONObject) o).getString("token");
            if (token != null && token.equals(authorization)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject comment(long id) {
        for (JSONObject c : mComments) {
            if (c.getLongValue("commentId") == id) {
                return c;
            }
        }
        return null;
    }

    private JSONObject newsInfo(JSONObject news, JSONObject user) {
        JSONObject info = table.newsInfo(news, user);
        info.put("newsCommentNum", sorted(news.getString("newsId"), "oid", 0).size());
        return info;
    }

    private JSONObject newsList(JSONObject params, String authorId, int pageNum, int pageSize, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : table.allNews()) {
            String before = params.getString("publishTime");
            if (!n.getString("newsId").equals(params.getString("newsId"))
                    && (authorId == null || authorId.equals(n.getString("authorId")))
                    && (before == null || before.isEmpty() || n.getLongValue("publishTime") < Long.parseLong(before))) {
                list.add(newsInfo(n, user));
            }
        }
        list.sort(Comparator.<JSONObject>comparingLong(n -> -n.getLongValue("publishTime")));
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.min(list.size(), (Math.max(1, pageNum) - 1) * size);
        JSONObject bean = new JSONObject();
        bean.put("lists", new JSONArray(new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)))));
        return ok(bean);
    }

    public static JSONObject ok(Object data) {
        JSONObject body = error(1000, "success");
        body.put("resultMap", data);
        return body;
    }

    /** The answer to a path that needs a user when the request has no valid token. */
    public static JSONObject tokenError() {
        return error(5002, "token invalid");
    }

    public static JSONObject error(int code, String message) {
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("message", message);
        body.put("desc", message);
        return body;
    }

    private static JSONObject params(HttpExchange ex) throws IOException {
        JSONObject params = new JSONObject();
        form(ex.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            params.putAll(JSON.parseObject(body));
        } else {
            form(body, params);
        }
        return params;
    }

    private static void form(String text, JSONObject params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
