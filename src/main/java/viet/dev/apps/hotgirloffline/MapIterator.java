/*
 * Iterates a CompactMap by entry index. next reads the current index through the subclass's
 * valueAt, then moves on to map.nextEntryIndex, and a negative index ends the iteration. Both next
 * and remove first compare the map's mod count with the snapshot taken at construction. remove
 * needs a preceding next, because lastIndex is -1 otherwise.
 */
package viet.dev.apps.hotgirloffline;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of a {@link CompactMap} by index and fails fast on concurrent modification.
 */
public abstract class MapIterator implements Iterator {

	public final CompactMap map;
	public int expectedModCount;
	public int nextIndex;

	public int lastIndex;

	public MapIterator(CompactMap hashMap, IterContext iterContext) {
		this.map = hashMap;
		this.expectedModCount = CompactMap.getModCount(hashMap);
		this.nextIndex = hashMap.firstEntryIndex();
		this.lastIndex = -1;
	}

	public final void checkForComodification() {
		if (CompactMap.getModCount(this.map) != this.expectedModCount) {
			throw new ConcurrentModificationException();
		}
	}

	@Override
	public final boolean hasNext() {
		return this.nextIndex >= 0;
	}

	@Override
	public final Object next() {
		checkForComodification();
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		this.lastIndex = this.nextIndex;
		Object result = valueAt(this.lastIndex);
		this.nextIndex = this.map.nextEntryIndex(this.nextIndex);
		return result;
	}

	@Override
	public final void remove() {
		checkForComodification();
		StateChecks.checkState(this.lastIndex >= 0, "no calls to next() since the last call to remove()");
		// Raised before removing, so that this iterator's own change counts as expected in later
		// checks.
		this.expectedModCount += 32;
		this.map.remove(CompactMap.keyAt(this.map, this.lastIndex));
		this.nextIndex--;
		// Reset so that a second remove without a next in between fails the state check.
		this.lastIndex = -1;
	}

	public abstract Object valueAt(int i);
}
