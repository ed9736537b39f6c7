package viet.dev.apps.hotgirloffline;

/**
 * Holds two strings exactly as given; neither is checked, so either may be null.
 */
public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getFirst() {
        return this.first;
    }
}
