package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stands in for the account server's paths (api.newsapp.example /s/user/v1 and /s/pgc/v1): the
 * account, profile, interests, author categories, follows and follow list. Profiles, interests and
 * categories come from account.json; authors and follows from the shared NewsTable.
 */
public class AccountRoutes implements NewsServer.Routes {

    private final JSONObject mData;
    private final NewsTable table;

    public AccountRoutes(NewsTable table) {
        this.table = table;
        try {
            mData = NewsServer.load("account.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JSONObject route(String path, JSONObject params, JSONObject user) {
        switch (path) {
            case "/s/user/v1/info":
            case "/s/user/v1/profile/update":
            case "/s/pgc/v1/follow/list":
            case "/s/pgc/v1/follow":
                if (user == null) {
                    return NewsServer.tokenError();
                }
                break;
            default:
                break;
        }
        switch (path) {
            case "/s/user/v1/info":
                return NewsServer.ok(account(user));
            case "/s/user/v1/profile/update":
                JSONObject profile = profile(user);
                for (String key : new String[]{"gender", "birthday", "interest"}) {
                    if (params.get(key) != null) {
                        profile.put(key, params.get(key));
                    }
                }
                return NewsServer.ok(account(user));
            case "/s/user/v1/interest/list":
                return NewsServer.ok(mData.getJSONArray("interests"));
            case "/s/pgc/v1/category/list":
                JSONArray categories = new JSONArray();
                for (Object o : mData.getJSONArray("authorCategories")) {
                    JSONObject category = (JSONObject) ((JSONObject) o).clone();
                    category.remove("authorIds");
                    categories.add(category);
                }
                return NewsServer.ok(categories);
            case "/s/pgc/v1/category/authors":
                for (Object o : mData.getJSONArray("authorCategories")) {
                    if (((JSONObject) o).getString("categoryId").equals(params.getString("categoryId"))) {
                        return authorPage(((JSONObject) o).getJSONArray("authorIds"), params, user);
                    }
                }
                return NewsServer.error(8001, "no such category");
            case "/s/pgc/v1/follow/list":
                return authorPage(table.follows(user), params, user);
            case "/s/pgc/v1/follow":
                JSONArray changed = new JSONArray();
                boolean follow = params.getIntValue("action") == 1;
                for (String authorId : params.getString("authorIds").split(",")) {
                    JSONObject author = table.author(authorId);
                    if (author == null) {
                        return NewsServer.error(8001, "no such author");
                    }
                    table.follow(author, user, follow);
                    changed.add(table.authorView(author, user));
                }
                JSONObject result = new JSONObject();
                result.put("authorList", changed);
                return NewsServer.ok(result);
            default:
                return null;
        }
    }

    /** One page (page from 1, size) of the authors with these ids. */
    private JSONObject authorPage(JSONArray authorIds, JSONObject params, JSONObject user) {
        int size = params.containsKey("size") ? params.getIntValue("size") : 20;
        int from = (Math.max(params.getIntValue("page"), 1) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(from + size, authorIds.size()); i++) {
            JSONObject author = table.author(authorIds.getString(i));
            if (author != null) {
                list.add(table.authorView(author, user));
            }
        }
        JSONObject result = new JSONObject();
        result.put("authorList", list);
        return NewsServer.ok(result);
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
