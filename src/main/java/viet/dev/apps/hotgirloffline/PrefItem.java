package viet.dev.apps.hotgirloffline;

import android.content.SharedPreferences;

/**
 * One stored value: the key it is saved under and how it is written.
 */
public abstract class PrefItem {
    public final String key;

    public PrefItem(String key) {
        this.key = key;
    }

    /**
     * Saves under the string key of the given ConfigKey.
     */
    public PrefItem(ConfigKey key) {
        this(key.key);
    }

    /**
     * Writes only into the editor; nothing is stored until the editor is applied or committed.
     */
    public abstract void putTo(SharedPreferences.Editor editor);
}
