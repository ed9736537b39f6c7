/*
 * Pairs an event parameter key with a numeric count value.
 */
package viet.dev.apps.hotgirloffline;

public class AnalyticsCount extends EventParam {
    public final long value;

    public AnalyticsCount(String key, long value) {
        super(key);
        this.value = value;
    }
}
