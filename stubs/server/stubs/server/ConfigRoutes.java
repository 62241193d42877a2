package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Paths of the config part: Firebase Remote Config's fetch, the push/ad server config, the
 * switches set by the news bar and movie bar settings, the push messages of pull mode and the
 * movie bar's content. Data from config.json.
 */
public class ConfigRoutes implements NewsServer.Routes {

    private final JSONObject mData;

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
                return NewsServer.ok(mData.getJSONArray("pullMessages"));
            case "/s/movie/bar":
                return NewsServer.ok(mData.getJSONObject("movieBar"));
            case "/s/config/common":
                return NewsServer.ok(mData.getJSONObject("adServerConfig"));
            default:
                return null;
        }
    }
}
