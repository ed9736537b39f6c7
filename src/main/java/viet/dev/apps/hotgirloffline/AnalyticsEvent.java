/*
 * Pairs an event parameter key with a text value.
 */
package viet.dev.apps.hotgirloffline;

public class AnalyticsEvent extends EventParam {
    public final String value;

    public AnalyticsEvent(String key, String value) {
        super(key);
        this.value = value;
    }
}
