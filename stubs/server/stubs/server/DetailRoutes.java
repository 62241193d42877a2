package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Paths of the detail part: the hashtag feed (news listed under each tag id in detail.json),
 * paged by page and pageSize.
 */
public class DetailRoutes implements NewsServer.Routes {

    private final JSONObject mData;

    public DetailRoutes() {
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
        JSONArray all = mData.getJSONObject("hashtags").getJSONArray(params.getString("tagId"));
        return FeedRoutes.slots(all != null ? all : new JSONArray(), params);
    }
}
