/*
 * Wraps an EventReceiver as an EventListenerStub and passes every event through unchanged. Its id
 * is the receiver's identity hash, so two adapters around one receiver report the same id.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Bundle;

public final class EventListenerAdapter extends EventListenerStub {
    public final EventReceiver listener;

    public EventListenerAdapter(EventReceiver receiver) {
        this.listener = receiver;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        this.listener.onEvent(origin, name, bundle, timestamp);
    }

    @Override
    public final int getListenerId() {
        return System.identityHashCode(this.listener);
    }
}
