/*
 * Carries one string setting for a key and writes it into a SharedPreferences editor. putTo does
 * not save anything, so the caller still commits or applies the editor.
 */
package viet.dev.apps.hotgirloffline;

import android.content.SharedPreferences;

public class StringConfigItem extends PrefItem {
    public final String value;

    public StringConfigItem(ConfigKey key, String value) {
        super(key);
        this.value = value;
    }

    public StringConfigItem(String key, String value) {
        super(key);
        this.value = value;
    }

    @Override
    public void putTo(SharedPreferences.Editor editor) {
        editor.putString(key, value);
    }
}
