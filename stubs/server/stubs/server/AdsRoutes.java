package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stands in for the ad server's paths (api.newsapp.example /s/ad/config, /s/ad/ecpm): the remote
 * ad config and the per-module ecpm list. Data from ads.json.
 */
public class AdsRoutes implements NewsServer.Routes {

    private final JSONObject mData;

    public AdsRoutes() {
        try {
            mData = NewsServer.load("ads.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JSONObject route(String path, JSONObject params, JSONObject user) {
        switch (path) {
            case "/s/ad/config":
                return NewsServer.ok(mData.getJSONObject("adConfig"));
            case "/s/ad/ecpm":
                return NewsServer.ok(mData.getJSONArray("ecpm"));
            default:
                return null;
        }
    }
}
