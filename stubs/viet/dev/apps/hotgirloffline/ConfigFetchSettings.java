// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served here), under
// the app's name; RemoteConfig reads it.
package viet.dev.apps.hotgirloffline;

public class ConfigFetchSettings {
    public final long minimumFetchIntervalInSeconds;

    private ConfigFetchSettings(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        // As the service: 12 hours unless set.
        private long minimumFetchInterval = 43200L;

        public Builder setMinimumFetchInterval(long seconds) {
            minimumFetchInterval = seconds;
            return this;
        }

        public ConfigFetchSettings build() {
            return new ConfigFetchSettings(minimumFetchInterval);
        }
    }
}
