/*
 * Reads typed config values from an activated Firebase Remote Config, by each ConfigKey's key
 * string.
 */
package viet.dev.apps.hotgirloffline;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The activated remote config values. Missing keys give the remote config's defaults: an empty
 * string, 0 or false.
 */
public class RemoteConfigSource extends ConfigReader {

    public FirebaseRemoteConfig remoteConfig;

    public RemoteConfigSource(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public String getString(ConfigKey key) {
        return remoteConfig.getString(key.key);
    }

    @Override
    public String getStringWithSuffix(ConfigKey key, String suffix) {
        // The suffix is appended to the key as is, so key "a" with suffix "_b" reads "a_b".
        return remoteConfig.getString(key.key + suffix);
    }

    @Override
    public long getLong(ConfigKey key) {
        return remoteConfig.getLong(key.key);
    }

    @Override
    public int getInt(ConfigKey key) {
        // Narrowed from long by a cast, so values beyond int range wrap instead of failing.
        return (int) getLong(key);
    }

    @Override
    public boolean getBoolean(ConfigKey key) {
        return remoteConfig.getBoolean(key.key);
    }

    @Override
    public float getFloat(ConfigKey key) {
        // Read as a double and cast, so precision beyond float is lost.
        return (float) getDouble(key);
    }

    @Override
    public double getDouble(ConfigKey key) {
        return remoteConfig.getDouble(key.key);
    }
}
