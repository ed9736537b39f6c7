package viet.dev.apps.hotgirloffline;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the local-config editor: a ConfigKey, typed by its name's ending (_BOOL, _INT,
 * _DOUBLE; anything else is a string).
 */
public class ConfigItem {
    public final int position;
    public final String name;
    public final String key;
    public final Object defaultValue;

    public ConfigItem(int position, ConfigKey configKey) {
        this.position = position;
        this.name = configKey.name();
        this.key = configKey.key;
        if (name.endsWith("_BOOL")) {
            defaultValue = false;
        } else if (name.endsWith("_INT")) {
            // Long, not int, to match the getLong and parseLong that copyFromRemote and
            // updateValue use for _INT keys.
            defaultValue = 0L;
        } else if (name.endsWith("_DOUBLE")) {
            defaultValue = 0.0;
        } else {
            // Any other ending falls through to a string value.
            defaultValue = "";
        }
    }

    /**
     * The defaultValue's class picks the remote getter, so the JSON value keeps the item's type.
     */
    public void copyFromRemote(JSONObject config, FirebaseRemoteConfig remote) throws JSONException {
        if (defaultValue instanceof Boolean) {
            config.put(key, remote.getBoolean(key));
        } else if (defaultValue instanceof Long) {
            config.put(key, remote.getLong(key));
        } else if (defaultValue instanceof Double) {
            config.put(key, remote.getDouble(key));
        } else {
            config.put(key, remote.getString(key));
        }
    }

    /**
     * Puts the text, read as this item's type, into the config. False when the text is not of
     * that type or the value is unchanged.
     */
    public boolean updateValue(JSONObject config, String text) {
        try {
            Object value;
            if (defaultValue instanceof Boolean) {
                // parseBoolean reads any other text as false. This check lets only the exact
                // lowercase words through, so "True" fails.
                if (!text.equals("true") && !text.equals("false")) {
                    return false;
                }
                value = Boolean.parseBoolean(text);
            } else if (defaultValue instanceof Long) {
                // Text that is not a number throws NumberFormatException, which is caught below
                // and returns false.
                value = Long.parseLong(text);
            } else if (defaultValue instanceof Double) {
                value = Double.parseDouble(text);
            } else {
                value = text;
            }
            // opt gives null for a missing key, and value is never null, so a first value always
            // counts as a change.
            if (value.equals(config.opt(key))) {
                return false;
            }
            config.put(key, value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
