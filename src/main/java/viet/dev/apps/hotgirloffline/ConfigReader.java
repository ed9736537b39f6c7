package viet.dev.apps.hotgirloffline;

/**
 * Reads config values from one source: the remote config (RemoteConfigSource) or a downloaded
 * JSON config (JsonConfigSource).
 */
public abstract class ConfigReader {
    public abstract String getString(ConfigKey key);

    public abstract String getStringWithSuffix(ConfigKey key, String suffix);

    public abstract long getLong(ConfigKey key);

    public abstract int getInt(ConfigKey key);

    public abstract boolean getBoolean(ConfigKey key);

    public abstract float getFloat(ConfigKey key);

    public abstract double getDouble(ConfigKey key);
}
