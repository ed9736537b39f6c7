/*
 * Runnable that completes the target future with the source future's value, but only while the
 * target still holds this completer as its pending value. The compare-and-set stops it from
 * overwriting a completion that happened first, and complete runs only when the swap succeeds.
 */
package viet.dev.apps.hotgirloffline;

public final class FutureCompleter<V> implements Runnable {
    public final AbstractFuture<V> future;
    public final CallbackFuture<? extends V> source;

    public FutureCompleter(AbstractFuture future, CallbackFuture source) {
        this.future = future;
        this.source = source;
    }

    @Override
    public final void run() {
        if (AbstractFuture.m(future) == this) {
            Object value = AbstractFuture.getFutureValue(source);
            if (AbstractFuture.j().casValue(future, this, value)) {
                AbstractFuture.complete(future, false);
            }
        }
    }
}
