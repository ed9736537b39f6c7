/*
 * Holds two strings fixed at construction and read back through plain getters.
 */
package viet.dev.apps.hotgirloffline;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getFirst() {
        return this.first;
    }
}
