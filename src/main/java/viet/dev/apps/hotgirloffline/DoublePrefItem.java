package viet.dev.apps.hotgirloffline;

import android.content.SharedPreferences;

/**
 * Stored as a float, so it keeps about 7 digits. For example, 0.1 reads back as 0.10000000149.
 */
public class DoublePrefItem extends PrefItem {
    public final double value;

    public DoublePrefItem(ConfigKey key, double value) {
        super(key);
        this.value = value;
    }

    @Override
    public void putTo(SharedPreferences.Editor editor) {
        // Prefs hold no doubles: the value is stored as a float and read back with getFloat.
        editor.putFloat(key, (float) value);
    }
}
