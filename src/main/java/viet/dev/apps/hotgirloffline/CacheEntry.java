/*
 * Mutable cache record tied to a required non-null owner, holding a value, its size and a
 * timestamp.
 */
package viet.dev.apps.hotgirloffline;

public final class CacheEntry {
    public final CacheOwner owner;
    public Object value;
    public int size;
    public long timestamp;

    public CacheEntry(CacheOwner owner) {
        owner.getClass();
        this.owner = owner;
    }
}
