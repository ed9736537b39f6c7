package viet.dev.apps.hotgirloffline;

import android.content.SharedPreferences;

/**
 * One stored value: the key it is saved under and how it is written.
 */
public abstract class ConfigItem2 {
    public final String key;

    public ConfigItem2(String key) {
        this.key = key;
    }

    public ConfigItem2(ConfigKey key) {
        this(key.key);
    }

    public abstract void putTo(SharedPreferences.Editor editor);
}
