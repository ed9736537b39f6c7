/*
 * Lazily created process-wide singleton that holds a set of RegistryListener objects.
 */
package viet.dev.apps.hotgirloffline;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
    public static volatile ListenerRegistry instance;

    public final Set<RegistryListener> listeners = new HashSet<>();

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the second check under the class lock stops two threads from both creating
     * one.
     */
    public static ListenerRegistry getInstance(){
        ListenerRegistry instance = ListenerRegistry.instance;
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                instance = ListenerRegistry.instance;
                if (instance == null) {
                    instance = new ListenerRegistry();
                    ListenerRegistry.instance = instance;
                }
            }
        }
        return instance;
    }

    public Set<RegistryListener> getListeners() {
        Set<RegistryListener> freezedListeners;
        synchronized (listeners) {
            // The method returns a read-only view, not a copy, so later changes to listeners show
            // through it; the lock covers only the creation of the view.
            freezedListeners = Collections.unmodifiableSet(listeners);
        }
        return freezedListeners;
    }
}
