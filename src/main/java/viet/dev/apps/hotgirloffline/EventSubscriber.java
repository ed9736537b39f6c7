/*
 * Registers a callback for events of a given class, run on the given executor.
 */
package viet.dev.apps.hotgirloffline;

import java.util.concurrent.Executor;

public interface EventSubscriber {
    <T> void register(Class<T> cls, Executor executor, ResultCallback<? super T> resultCallback);
}
