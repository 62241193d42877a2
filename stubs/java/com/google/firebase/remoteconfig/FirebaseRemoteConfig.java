// Stands in for Firebase Remote Config (firebase-config is not served). Defaults come from an XML
// resource; fetchAndActivate posts to <server>/v1/projects/app/namespaces/firebase:fetch, where
// <server> is the system property eagleee.server (the app's server stand-in), and activates the
// "entries" object of the answer. Without that setting the fetch fails here, posting nowhere.
// Values are kept in memory.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig sInstance;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Map<String, String> mDefaults = new HashMap<>();
    private final Map<String, String> mActivated = new HashMap<>();
    private long mMinimumFetchIntervalSeconds = 12 * 3600;
    private long mLastFetchTime = -1;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        mMinimumFetchIntervalSeconds = settings.mMinimumFetchIntervalInSeconds;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        // The defaults are parsed and stored on the calling thread before an already finished task
        // is returned, where the real method does this work in the background.
        Map<String, String> defaults = DefaultsXmlParser.getDefaultsFromXml(application(), resourceId);
        synchronized (this) {
            mDefaults.clear();
            mDefaults.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(EXECUTOR, () -> {
            long now = SystemClock.elapsedRealtime();
            if (mLastFetchTime >= 0 && now - mLastFetchTime < mMinimumFetchIntervalSeconds * 1000) {
                return false;
            }
            JSONObject entries = JSON.parseObject(post()).getJSONObject("entries");
            synchronized (this) {
                mActivated.clear();
                if (entries != null) {
                    for (String key : entries.keySet()) {
                        mActivated.put(key, entries.getString(key));
                    }
                }
            }
            mLastFetchTime = now;
            return true;
        });
    }

    public synchronized String getString(String key) {
        String value = mActivated.get(key);
        if (value == null) {
            value = mDefaults.get(key);
        }
        return value != null ? value : "";
    }

    public synchronized Task<Void> reset() {
        mActivated.clear();
        mDefaults.clear();
        mLastFetchTime = -1;
        return Tasks.forResult(null);
    }

    private static String post() throws Exception {
        String server = System.getProperty("eagleee.server");
        if (server == null) {
            throw new IllegalStateException("fetch failed: no eagleee.server set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "/v1/projects/app/namespaces/firebase:fetch").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("fetch failed: " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The real class takes its context from FirebaseApp; this stub reaches the running application
     * through the framework's hidden ActivityThread by reflection and turns any failure into
     * IllegalStateException.
     */
    private static Context application() throws IllegalStateException {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
