package viet.dev.apps.hotgirloffline;

import org.json.JSONObject;

/**
 * Missing keys give the org.json defaults: an empty string, 0, false, or NaN for doubles.
 */
public class ConfigReader2 extends ConfigReader {

    public JSONObject json;

    public ConfigReader2(JSONObject json) {
        this.json = json;
    }

    @Override
    public String getString(ConfigKey key) {
        return json.optString(key.name);
    }

    @Override
    public String getStringWithSuffix(ConfigKey key, String suffix) {
        return json.optString(key.name + suffix);
    }

    @Override
    public long getLong(ConfigKey key) {
        return json.optLong(key.name);
    }

    @Override
    public int getInt(ConfigKey key) {
        return json.optInt(key.name);
    }

    @Override
    public boolean getBoolean(ConfigKey key) {
        return json.optBoolean(key.name);
    }

    @Override
    public float getFloat(ConfigKey key) {
        // A missing key gives NaN, which stays NaN as a float.
        return (float) getDouble(key);
    }

    public double getDouble(ConfigKey key) {
        return json.optDouble(key.name);
    }
}
