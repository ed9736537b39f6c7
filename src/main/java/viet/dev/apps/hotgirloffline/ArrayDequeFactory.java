/*
 * Returns a new, empty ArrayDeque on every get() call.
 */
package viet.dev.apps.hotgirloffline;

import java.util.ArrayDeque;

public final class ArrayDequeFactory implements ProviderFactory {
    @Override
    public final Object get() {
        return new ArrayDeque();
    }
}
