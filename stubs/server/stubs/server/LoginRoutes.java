package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the sign-in paths of the account server (api.newsapp.example /s/user/v1 and
 * /s/pgc/v1/bind-code): email codes and login, the device's silent account, third-party login
 * (always refused: no token is verified), names, avatars, logout and the PGC bind code. New users
 * join the server's user list; data from login.json.
 */
public class LoginRoutes implements NewsServer.Routes {

    /** The stand-in's mailbox: the last code sent to each address. */
    private static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();

    private final JSONArray users;
    private final JSONObject data;
    private final Map<String, String> codes = new HashMap<>();
    private int next = 1;

    public LoginRoutes(JSONArray users) {
        this.users = users;
        try {
            data = NewsServer.load("login.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The code last mailed to this address, or null. */
    public static String sentCode(String email) {
        return OUTBOX.get(email);
    }

    @Override
    public JSONObject route(String path, JSONObject params, JSONObject user) {
        switch (path) {
            case "/s/user/v1/email/code":
                String email = params.getString("email");
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return NewsServer.error(5400, "email error");
                }
                String code = String.format("%06d", Math.floorMod((email + next++).hashCode(), 1000000));
                codes.put(email, code);
                OUTBOX.put(email, code);
                // Unlike the account server, which mails the code, this stub only prints it and
                // keeps it in OUTBOX, where sentCode reads it.
                System.out.println("mail to " + email + ": your code is " + code);
                return NewsServer.ok(null);
            case "/s/user/v1/email/login":
                if (params.getString("code") == null || !params.getString("code").equals(codes.get(params.getString("email")))) {
                    return NewsServer.error(5401, "wrong code");
                }
                codes.remove(params.getString("email"));
                return signIn(find("email", params.getString("email"), params.getString("email").split("@")[0]));
            case "/s/user/v1/silent/account":
                if (params.getString("deviceId") == null) {
                    return NewsServer.error(8001, "args error");
                }
                JSONObject device = find("deviceId", params.getString("deviceId"), null);
                if (device.getString("token") == null) {
                    device.put("token", token(device));
                }
                JSONObject silent = new JSONObject();
                silent.put("sid", device.getString("sid"));
                silent.put("user_from", device.getIntValue("user_from"));
                silent.put("user_name", device.getString("user_name"));
                silent.put("face", device.getString("head_portrait"));
                silent.put("token", device.getString("token"));
                return NewsServer.ok(silent);
            case "/s/user/v1/silent/submit":
                if (params.getString("deviceId") == null) {
                    return NewsServer.error(8001, "args error");
                }
                JSONObject submitted = find("deviceId", params.getString("deviceId"), null);
                if (params.getString("user_name") != null) {
                    submitted.put("user_name", params.getString("user_name"));
                }
                if (params.getString("head_portrait") != null) {
                    submitted.put("head_portrait", params.getString("head_portrait"));
                }
                return signIn(submitted);
            case "/s/user/v1/third/login":
                return NewsServer.error(8001, "third-party login unavailable");
            case "/s/user/v1/random-name":
                JSONArray adjectives = data.getJSONArray("nameAdjectives");
                JSONArray animals = data.getJSONArray("nameAnimals");
                int n = next++;
                JSONObject name = new JSONObject();
                name.put("name", adjectives.getString(n % adjectives.size()) + " " + animals.getString(n % animals.size()) + " " + n);
                return NewsServer.ok(name);
            case "/s/user/v1/avatar/list":
                return NewsServer.ok(data.getJSONArray("avatars"));
            default:
                return userRoute(path, params, user);
        }
    }

    /** The paths that need a signed-in user. */
    private JSONObject userRoute(String path, JSONObject params, JSONObject user) {
        switch (path) {
            case "/s/user/v1/name/update":
            case "/s/user/v1/logout":
            case "/s/user/v1/avatar/upload":
            case "/s/pgc/v1/bind-code":
                if (user == null) {
                    return NewsServer.tokenError();
                }
                break;
            default:
                return null;
        }
        switch (path) {
            case "/s/user/v1/name/update":
                String userName = params.getString("userName");
                if (!user.getString("sid").equals(params.getString("uid")) || userName == null || userName.trim().isEmpty()) {
                    return NewsServer.error(8001, "args error");
                }
                user.put("user_name", userName.trim());
                return info(user);
            case "/s/user/v1/logout":
                user.remove("token");
                return NewsServer.ok(null);
            case "/s/user/v1/avatar/upload":
                // This stub decodes the image only to check that it has bytes and keeps none of
                // it, whereas the account server stores the upload behind the returned URL.
                byte[] image = Base64.getDecoder().decode(params.getString("image") == null ? "" : params.getString("image"));
                if (image.length == 0) {
                    return NewsServer.error(8001, "args error");
                }
                String url = "https://cdn.newsapp.example/avatar/" + user.getString("sid") + "-" + (next++) + "-" + params.getString("name");
                user.put("head_portrait", url);
                return NewsServer.ok(account(user));
            default:
                String pgcId = data.getJSONObject("pgcCodes").getString(params.getString("code"));
                if (pgcId == null) {
                    return NewsServer.error(8001, "Invalid authorization code");
                }
                if (user.getString("pgcId") != null && !pgcId.equals(user.getString("pgcId"))) {
                    return NewsServer.error(8001, "This account is bound to another author");
                }
                for (Object o : users) {
                    JSONObject other = (JSONObject) o;
                    if (other != user && pgcId.equals(other.getString("pgcId"))) {
                        return NewsServer.error(8001, "This code is already in use");
                    }
                }
                user.put("pgcId", pgcId);
                JSONObject pgc = new JSONObject();
                pgc.put("pgcId", pgcId);
                for (Object o : users) {
                    if (pgcId.equals(((JSONObject) o).getString("sid"))) {
                        pgc.put("userName", ((JSONObject) o).getString("user_name"));
                        pgc.put("headPortrait", ((JSONObject) o).getString("head_portrait"));
                    }
                }
                return NewsServer.ok(pgc);
        }
    }

    /** The user whose key holds value; a new one (name given or made up) when none does. */
    private JSONObject find(String key, String value, String name) {
        for (Object o : users) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        JSONObject user = new JSONObject();
        user.put("sid", "n" + (3000 + next++));
        user.put(key, value);
        user.put("user_name", name != null ? name : "Guest " + user.getString("sid"));
        user.put("head_portrait", data.getJSONArray("avatars").getJSONObject(0).getString("url"));
        user.put("user_type", 1);
        user.put("user_from", 1);
        user.put("gender", 0);
        users.add(user);
        return user;
    }

    private String token(JSONObject user) {
        return "token-" + user.getString("sid") + "-" + (next++);
    }

    /** A fresh token for the user, with the account. */
    private JSONObject signIn(JSONObject user) {
        user.put("token", token(user));
        return info(user);
    }

    private static JSONObject info(JSONObject user) {
        JSONObject info = new JSONObject();
        info.put("token", user.getString("token"));
        info.put("account", account(user));
        return NewsServer.ok(info);
    }

    private static JSONObject account(JSONObject user) {
        JSONObject profile = new JSONObject();
        profile.put("user_name", user.getString("user_name"));
        profile.put("head_portrait", user.getString("head_portrait"));
        JSONObject account = new JSONObject();
        account.put("sid", user.getString("sid"));
        account.put("profile", profile);
        return account;
    }
}
