/*
 * Record of one batch: an item list, its source, a count and a timestamp, with static getters that
 * read each field from a given instance. The list is stored by reference, count is kept as passed
 * rather than taken from the list, and the EmptyMarker argument is not stored.
 */
package viet.dev.apps.hotgirloffline;

import java.util.List;

public final class PageBatch   {

    public final List items;
    public final BatchSource source;
    public final int count;
    public final long timestamp;

    public PageBatch(List items, BatchSource source, int count, long timestamp, EmptyMarker mk) {
        this.items = items;
        this.source = source;
        this.count = count;
        this.timestamp = timestamp;
    }

    public static int getCount(PageBatch pageBatch) {
        return pageBatch.count;
    }
    public static long getTimestamp(PageBatch pageBatch) {
        return pageBatch.timestamp;
    }
    public static List getItems(PageBatch pageBatch) {
        return pageBatch.items;
    }
    public static BatchSource getSource(PageBatch pageBatch) {
        return pageBatch.source;
    }
}
