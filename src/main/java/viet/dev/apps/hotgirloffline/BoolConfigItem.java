/*
 * A boolean pref or config value that ConfigStore.save writes with putBoolean under the given key.
 */
package viet.dev.apps.hotgirloffline;

import android.content.SharedPreferences;

public class BoolConfigItem extends PrefItem {
    public final boolean value;

    public BoolConfigItem(ConfigKey key, boolean value) {
        super(key);
        this.value = value;
    }

    public BoolConfigItem(String key, boolean value) {
        super(key);
        this.value = value;
    }

    @Override
    public void putTo(SharedPreferences.Editor editor) {
        editor.putBoolean(key, value);
    }
}
