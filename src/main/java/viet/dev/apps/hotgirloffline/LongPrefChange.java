/*
 * A long value that putTo writes under its key into a SharedPreferences editor; committing or
 * applying the editor is left to the caller.
 */
package viet.dev.apps.hotgirloffline;

import android.content.SharedPreferences;

public class LongPrefChange extends PrefItem {
    public final long value;

    public LongPrefChange(String key, long value) {
        super(key);
        this.value = value;
    }

    @Override
    public void putTo(SharedPreferences.Editor editor) {
        editor.putLong(key, value);
    }
}
