/*
 * An int pref or config value that ConfigStore.save writes with putInt under the given key; read
 * it back with an int getter.
 */
package viet.dev.apps.hotgirloffline;

import android.content.SharedPreferences;

public class IntConfigItem extends PrefItem {
    public final int value;

    public IntConfigItem(ConfigKey key, int value) {
        super(key);
        this.value = value;
    }

    public IntConfigItem(String key, int value) {
        super(key);
        this.value = value;
    }

    @Override
    public void putTo(SharedPreferences.Editor editor) {
        editor.putInt(key, value);
    }
}
