package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The account, profile, follow and author paths, with data from account.json.
 */
public class AccountRoutes implements NewsServer.Routes {

    private final JSONObject mData;

    public AccountRoutes() {
        try {
            mData = NewsServer.load("account.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JSONObject route(String path, JSONObject p, JSONObject user) {
        switch (path) {
            case "/s/user/v1/info":
                return NewsServer.ok(account(user));
            case "/s/user/v1/profile/update":
                JSONObject profile = profile(user);
                for (String key : new String[]{"gender", "birthday", "interest"}) {
                    if (p.get(key) != null) {
                        profile.put(key, p.get(key));
                    }
                }
                return NewsServer.ok(account(user));
            case "/s/user/v1/interest/list":
                return NewsServer.ok(mData.getJSONArray("interests"));
            default:
                return null;
        }
    }

    private JSONObject profile(JSONObject user) {
        String sid = user.getString("sid");
        JSONObject profiles = mData.getJSONObject("profiles");
        if (!profiles.containsKey(sid)) {
            JSONObject profile = new JSONObject();
            profile.put("gender", user.getString("gender"));
            profile.put("interest", new JSONArray());
            profiles.put(sid, profile);
        }
        return profiles.getJSONObject(sid);
    }

    private JSONObject account(JSONObject user) {
        JSONObject profile = new JSONObject(profile(user));
        profile.put("user_name", user.getString("user_name"));
        profile.put("head_portrait", user.getString("head_portrait"));
        JSONObject account = new JSONObject();
        account.put("sid", user.getString("sid"));
        account.put("profile", profile);
        return account;
    }
}
