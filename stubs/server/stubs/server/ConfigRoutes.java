package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the config servers' paths: Firebase Remote Config's fetch, the push/ad server
 * config (api.newsapp.example, api.newsfeed.example), the switches set by the news bar and movie
 * bar settings, the push messages of pull mode (each given once per device, told by its uuid) and
 * the movie bar's content (the first of the asked page). Data from config.json.
 */
public class ConfigRoutes implements NewsServer.Routes {

    private final JSONObject mData;
    private final Map<String, Set<String>> pulled = new HashMap<>();

    public ConfigRoutes() {
        try {
            mData = NewsServer.load("config.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JSONObject route(String path, JSONObject params, JSONObject user) {
        switch (path) {
            case "/v1/projects/app/namespaces/firebase:fetch":
                JSONObject fetch = new JSONObject();
                fetch.put("entries", mData.getJSONObject("remoteConfig"));
                fetch.put("state", "UPDATE");
                return fetch;
            case "/s/push/config/get":
                return NewsServer.ok(mData.getJSONObject("serverConfig"));
            case "/s/push/config/set":
                JSONObject config = mData.getJSONObject("serverConfig");
                for (String key : new String[]{"newsbarSwitcher", "moviebarSwitcher"}) {
                    if (params.containsKey(key)) {
                        config.put(key, params.getString(key));
                    }
                }
                return NewsServer.ok(config);
            case "/s/push/pull":
                Set<String> given = pulled.computeIfAbsent(String.valueOf(params.getString("uuid")), k -> new HashSet<>());
                JSONArray messages = new JSONArray();
                for (Object message : mData.getJSONArray("pullMessages")) {
                    if (given.add(((JSONObject) message).getString("pullId"))) {
                        messages.add(message);
                    }
                }
                return NewsServer.ok(messages);
            case "/s/movie/bar":
                JSONArray bars = mData.getJSONArray("movieBars");
                int from = (Math.max(1, params.getIntValue("page")) - 1) * Math.max(1, params.getIntValue("pageSize"));
                return from < bars.size() ? NewsServer.ok(bars.get(from)) : NewsServer.error(8001, "no more content");
            case "/s/config/common":
                return NewsServer.ok(mData.getJSONObject("adServerConfig"));
            default:
                return null;
        }
    }
}
