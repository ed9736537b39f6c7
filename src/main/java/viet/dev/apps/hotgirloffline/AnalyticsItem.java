package viet.dev.apps.hotgirloffline;

/**
 * A user property; appendCountryCode adds "_" and the country code to its value when it is set.
 */
public class AnalyticsItem {
    public final String key;
    public final String value;
    public final boolean appendCountryCode;

    /**
     * Defaults to adding the country code. Pass false to keep the value as given.
     */
    public AnalyticsItem(String key, String value) {
        this(key, value, true);
    }

    public AnalyticsItem(String key, String value, boolean appendCountryCode) {
        this.key = key;
        this.value = value;
        this.appendCountryCode = appendCountryCode;
    }
}
