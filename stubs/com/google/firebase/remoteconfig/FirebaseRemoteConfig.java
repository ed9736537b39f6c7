// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config),
// which is not served here. fetch() downloads a JSON object of key/value pairs from the URL in the
// system property remote.config.url, else in the string resource remote_config_url (empty: every
// fetch fails), at most once per minimum fetch interval; activate() makes the fetched values the
// ones the getters read. Fetched and active values are kept in prefs across runs. Missing keys
// give the defaults: "", 0, false.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import viet.dev.apps.hotgirloffline.R;
import viet.dev.apps.hotgirloffline.app.MyApplication;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Context context;
    private final SharedPreferences store;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private JSONObject active;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        store = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        active = parse(store.getString("active", "{}"));
    }

    /**
     * Reads the app context from MyApplication rather than the default FirebaseApp.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(MyApplication.getAppContext());
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * True when new values were downloaded; false when the last fetch is younger than the
     * minimum interval. Fails when the download fails.
     */
    public Task<Boolean> fetch() {
        // Firebase's fetch() gives Task<Void>; here it tells whether values were downloaded.
        return Tasks.call(executor, this::fetchNow);
    }

    /**
     * Fetches, then activates; true when the active values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            fetchNow();
            return activate();
        });
    }

    private synchronized boolean fetchNow() throws Exception {
        long now = System.currentTimeMillis();
        if (store.contains("fetched")
                && now - store.getLong("fetch_time", 0L) < settings.minimumFetchIntervalInSeconds * 1000L) {
            return false;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("remote.config.url",
                context.getString(R.string.remote_config_url))).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            String body = new JSONObject(out.toString("UTF-8")).toString();
            store.edit().putString("fetched", body).putLong("fetch_time", now).apply();
            return true;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Answers at once, where Firebase's activate() returns a Task<Boolean>.
     */
    public synchronized boolean activate() {
        String fetched = store.getString("fetched", null);
        if (fetched == null || fetched.equals(active.toString())) {
            return false;
        }
        active = parse(fetched);
        store.edit().putString("active", fetched).apply();
        return true;
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public synchronized String getString(String key) {
        return active.optString(key, "");
    }

    public synchronized long getLong(String key) {
        return active.optLong(key, 0L);
    }

    public synchronized double getDouble(String key) {
        return active.optDouble(key, 0.0);
    }

    public synchronized boolean getBoolean(String key) {
        return active.optBoolean(key, false);
    }
}
