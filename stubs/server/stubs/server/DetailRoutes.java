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
        JSONArray slots = new JSONArray();
        int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 10;
        int from = (Math.max(1, params.getIntValue("page")) - 1) * size;
        for (int i = from; all != null && i < Math.min(all.size(), from + size); i++) {
            JSONObject slot = new JSONObject();
            slot.put("itemType", 10101);
            slot.put("slotType", "content");
            slot.put("data", new JSONArray().fluentAdd(all.get(i)));
            slots.add(slot);
        }
        JSONObject summary = new JSONObject();
        summary.put("slots", slots);
        return NewsServer.ok(summary);
    }
}
