/*
 * Wraps one private SharedPreferences file named app_config, shared by the process through a
 * singleton that is made on first use. Reads take either a ConfigKey, through its key string, or a
 * raw string key. When the value is absent they fall back to an empty string, false, 0 or the
 * caller's default. Writes go through save, which lets each PrefItem put its own typed value and
 * commits them together with one apply.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import viet.dev.apps.hotgirloffline.app.MyApplication;

/**
 * The stored prefs and config values, one SharedPreferences file. Config values are saved under
 * their ConfigKey's key, so a value saved by the splash is read back by any screen.
 */
public class ConfigStore {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * store.
     */
    private static volatile ConfigStore instance;
    private final SharedPreferences prefs;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore(MyApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    public boolean has(ConfigKey key) {
        return prefs.contains(key.key);
    }

    public String getString(ConfigKey key) {
        return prefs.getString(key.key, "");
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean getBoolean(ConfigKey key) {
        return getBoolean(key.key, false);
    }

    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        return getBoolean(key.key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type,
        // for example one saved with putInt.
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(ConfigKey key) {
        return getInt(key.key, 0);
    }

    public int getInt(ConfigKey key, int defaultValue) {
        return getInt(key.key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public float getFloat(ConfigKey key) {
        return prefs.getFloat(key.key, 0f);
    }

    public void save(List<? extends PrefItem> items) {
        SharedPreferences.Editor editor = prefs.edit();
        for (PrefItem item : items) {
            item.putTo(editor);
        }
        // apply updates memory at once and the disk in the background, so a read right after save
        // already sees the new values.
        editor.apply();
    }
}
