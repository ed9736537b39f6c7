/*
 * The backing list may hold String, ByteSequence or byte[] elements. add and set accept only
 * Strings, while addByteString and addAll can bring in the other forms. get decodes non-String
 * elements as UTF-8 and replaces the stored element with the String only when the bytes are valid
 * UTF-8, so invalid input is decoded again on every read. Mutating methods call ensureMutable from
 * the base class first and then increment modCount.
 */
package viet.dev.apps.hotgirloffline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * String list whose elements may also be held as byte sequences or raw bytes;
 * such elements are decoded to String when read.
 */
public final class LazyStringList extends ModifiableList implements RandomAccess, LazyStrings {
    @Deprecated
    public static final LazyStrings EMPTY_LIST_INTERFACE;
    /**
     * This shared empty instance passes false to the base constructor and wraps
     * Collections.emptyList().
     */
    public static final LazyStringList EMPTY_LIST;

    static {
        LazyStringList lazyList = new LazyStringList(false);
        EMPTY_LIST = lazyList;
        EMPTY_LIST_INTERFACE = lazyList;
    }

    public final List list;

    public LazyStringList() {
        this(10);
    }

    /**
     * Starts mutable, backed by an ArrayList with initial capacity i; the no-argument form uses
     * 10.
     */
    public LazyStringList(int i) {
        super(true);
        ArrayList arrayList = new ArrayList(i);
        this.list = arrayList;
    }

    /**
     * Anything that is neither a String nor a ByteSequence is cast to byte[], so any other type
     * throws ClassCastException.
     */
    public static String decodeToString(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteSequence) {
            return ((ByteSequence) obj).toString(CharsetUtils.UTF_8);
        }
        return CharsetUtils.decode((byte[]) obj);
    }

    public LazyStringList(boolean z) {
        super(false);
        this.list = Collections.emptyList();
    }

    /**
     * Keeps the given ArrayList itself as backing storage, which is how mutableCopyWithCapacity
     * hands over its new copy.
     */
    public LazyStringList(ArrayList arrayList) {
        super(true);
        this.list = arrayList;
    }

    @Override
    public final void addByteString(ByteSequence byteSequence) {
        ensureMutable();
        this.list.add(byteSequence);
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends at the end by passing size() to the indexed addAll.
        return addAll(size(), collection);
    }

    @Override
    public final List asUnmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final Object getRaw(int i) {
        return this.list.get(i);
    }

    @Override
    public final LazyStrings makeImmutable() {
        // A mutable list is wrapped in UnmodifiableStringList, and an already immutable one is
        // returned unchanged.
        return isMutable()
                ? new UnmodifiableStringList(this)
                : this;
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int i) {
        // The requested capacity must cover the current size: size 5 with i 3 throws, while i of 5
        // or more copies every raw element.
        if (i < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(i);
        arrayList.addAll(this.list);
        return new LazyStringList(arrayList);
    }

    @Override
    public final void add(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        Collection elements;
        // Other LazyStrings are added through their asUnmodifiableList view rather than their
        // decoded get values.
        if (collection instanceof LazyStrings) {
            elements = ((LazyStrings) collection).asUnmodifiableList();
        } else {
            elements = collection;
        }
        boolean addAll = this.list.addAll(i, elements);
        // modCount goes up even when the collection added nothing.
        this.modCount++;
        return addAll;
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final String get(int i) {
        Object obj = this.list.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteSequence) {
            ByteSequence byteSequence = (ByteSequence) obj;
            String decoded = byteSequence.toString(CharsetUtils.UTF_8);
            // The decoded String is cached only for valid UTF-8, so invalid bytes stay stored in
            // their original form.
            if (byteSequence.isValidUtf8()) {
                this.list.set(i, decoded);
            }
            return decoded;
        }
        byte[] bArr = (byte[]) obj;
        String str = CharsetUtils.decode(bArr);
        if (Utf8.isValid(bArr)) {
            this.list.set(i, str);
        }
        return str;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        Object remove = this.list.remove(i);
        this.modCount++;
        // The removed element is returned as a String, whatever form it was stored in.
        return decodeToString(remove);
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        // set leaves modCount unchanged and returns the previous element as a String.
        return decodeToString(this.list.set(i, str));
    }

    @Override
    public final int size() {
        return this.list.size();
    }
}
