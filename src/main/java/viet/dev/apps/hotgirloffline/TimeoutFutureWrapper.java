/*
 * Wraps another ResultSource: status codes pass straight through, while loadWithTimeout takes the
 * delegate's future, bounds it with FutureUtils.withTimeout on the given executor when the timeout
 * is positive, and then attaches TimeoutErrorFallback for any Throwable on AdExecutors.DEFAULT.
 */
package viet.dev.apps.hotgirloffline;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutFutureWrapper implements ResultSource {
    public final long timeoutMillis;
    public final ScheduledExecutorService executor;
    public final ResultSource source;

    public TimeoutFutureWrapper(ResultSource source, long timeoutMillis, ScheduledExecutorService executor) {
        this.source = source;
        this.timeoutMillis = timeoutMillis;
        this.executor = executor;
    }

    @Override
    public final int getStatusCode() {
        return this.source.getStatusCode();
    }

    @Override
    public final CallbackFuture loadWithTimeout() {
        CallbackFuture delegatedFuture = this.source.loadWithTimeout();
        // A timeout of zero or less leaves the delegate's future unbounded; only the error
        // fallback is added.
        if (this.timeoutMillis > 0) {
            delegatedFuture = FutureUtils.withTimeout(delegatedFuture, this.timeoutMillis, TimeUnit.MILLISECONDS, this.executor);
        }
        return FutureUtils.catching(delegatedFuture, Throwable.class, TimeoutErrorFallback.INSTANCE, AdExecutors.DEFAULT);
    }
}
