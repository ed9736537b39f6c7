/*
 * Answers config lookups from a JSONObject using each key's key string. Missing or mistyped
 * entries fall back to the org.json opt defaults: an empty string, 0 or false.
 */
package viet.dev.apps.hotgirloffline;

import org.json.JSONObject;

public class JsonConfigSource extends ConfigReader {

    public JSONObject json;

    public JsonConfigSource(JSONObject json) {
        this.json = json;
    }

    @Override
    public String getString(ConfigKey key) {
        return json.optString(key.key);
    }

    @Override
    public String getStringWithSuffix(ConfigKey key, String suffix) {
        // The suffix is appended directly to the key name, e.g. key "limit" with suffix "_v2"
        // reads "limit_v2".
        return json.optString(key.key + suffix);
    }

    @Override
    public long getLong(ConfigKey key) {
        return json.optLong(key.key);
    }

    @Override
    public int getInt(ConfigKey key) {
        return json.optInt(key.key);
    }

    @Override
    public boolean getBoolean(ConfigKey key) {
        return json.optBoolean(key.key);
    }

    @Override
    public float getFloat(ConfigKey key) {
        // Narrowed from optDouble, so a missing key gives NaN rather than 0.
        return (float) getDouble(key);
    }

    public double getDouble(ConfigKey key) {
        return json.optDouble(key.key);
    }
}
