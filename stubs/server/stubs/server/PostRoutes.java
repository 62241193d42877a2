package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the post server (api.newsapp.example /post/v1): its paths, for signed-in users
 * only (else 5002). An upload is one file's raw bytes POSTed to /post/v1/upload?name=...;
 * an empty file or one over MAX_SIZE is refused (8001). Kept files are served back under
 * /post/v1/file/<id>/<name>. A submit (/post/v1/submit, JSON: content, mediaType, images) must
 * name kept files only; the post comes back as a news item under "info".
 */
public class PostRoutes implements NewsServer.Routes {

    public static final int MAX_SIZE = 20 * 1024 * 1024;
    private static final String FILE_URL = "https://cdn.newsapp.example/post/v1/file/";

    private final JSONArray users;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    public PostRoutes(HttpServer server, JSONArray users) {
        this.users = users;
        server.createContext("/post/v1/upload", this::upload);
        server.createContext("/post/v1/file/", this::file);
    }

    @Override
    public JSONObject route(String path, JSONObject params, JSONObject user) {
        if (!"/post/v1/submit".equals(path)) {
            return null;
        }
        if (user == null) {
            return NewsServer.tokenError();
        }
        JSONArray images = params.getJSONArray("images");
        if (images == null || images.isEmpty()) {
            return NewsServer.error(8001, "no media");
        }
        for (Object o : images) {
            JSONObject image = (JSONObject) o;
            JSONObject video = image.getJSONObject("video");
            if (!kept(image.getString("url")) || (video != null && !kept(video.getString("url")))) {
                return NewsServer.error(8001, "no such file");
            }
        }
        JSONObject author = new JSONObject();
        author.put("sid", user.getString("sid"));
        author.put("authorName", user.getString("user_name"));
        author.put("headPortrait", user.getString("head_portrait"));
        JSONObject content = new JSONObject();
        content.put("images", images);
        JSONObject video = images.getJSONObject(0).getJSONObject("video");
        if (video != null) {
            content.put("video", video);
        }
        JSONObject news = new JSONObject();
        news.put("newsId", "post" + nextId.getAndIncrement());
        news.put("title", params.getString("content"));
        news.put("publishTime", System.currentTimeMillis());
        news.put("author", author);
        news.put("content", content);
        JSONObject info = new JSONObject();
        info.put("info", news);
        return NewsServer.ok(info);
    }

    private boolean kept(String url) {
        return url != null && url.startsWith(FILE_URL) && files.containsKey(url.substring(FILE_URL.length()).split("/")[0]);
    }

    private boolean signedIn(String authorization) {
        for (Object o : users) {
            String token = ((JSONObject) o).getString("token");
            if (token != null && token.equals(authorization)) {
                return true;
            }
        }
        return false;
    }

    private void upload(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0 && bytes.size() <= MAX_SIZE; ) {
                bytes.write(buf, 0, n);
            }
        }
        JSONObject result;
        if (!signedIn(ex.getRequestHeaders().getFirst("Authorization"))) {
            result = NewsServer.tokenError();
        } else if (bytes.size() == 0) {
            result = NewsServer.error(8001, "empty file");
        } else if (bytes.size() > MAX_SIZE) {
            result = NewsServer.error(8001, "file too large");
        } else {
            String id = String.valueOf(nextId.getAndIncrement());
            files.put(id, bytes.toByteArray());
            String query = ex.getRequestURI().getQuery();
            String name = query != null && query.startsWith("name=") ? query.substring(5) : "file";
            JSONObject file = new JSONObject();
            file.put("url", FILE_URL + id + "/" + name);
            file.put("size", bytes.size());
            result = NewsServer.ok(file);
        }
        send(ex, 200, JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private void file(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/post/v1/file/".length()).split("/");
        byte[] bytes = files.get(parts[0]);
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, 200, bytes, "application/octet-stream");
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        ex.close();
    }
}
