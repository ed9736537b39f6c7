/*
 * Wraps another CallbackFuture with a name and a value. Listeners, cancel, both get forms,
 * isCancelled and isDone all go unchanged to the delegate. The name is used only by toString,
 * which appends the identity hash so that futures with the same name print differently: the name
 * "load" with hash 12345678 prints "load@12345678".
 */
package viet.dev.apps.hotgirloffline;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NamedFuture implements CallbackFuture {
    /**
     * Held only for getValue; no future operation reads it.
     */
    public final Object value;
    public final String name;
    public final CallbackFuture delegate;

    /**
     * Nothing is checked for null. A null detail makes toString throw NullPointerException,
     * because StringBuilder(String) reads the string's length.
     */
    public NamedFuture(Object description, String detail, CallbackFuture callbackFuture) {
        this.value = description;
        this.name = detail;
        this.delegate = callbackFuture;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    public final Object getValue() {
        return this.value;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        StringBuilder stringBuilder = new StringBuilder(this.name);
        stringBuilder.append("@");
        stringBuilder.append(identityHashCode);
        return stringBuilder.toString();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }
}
