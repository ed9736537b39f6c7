/*
 * Singleton recovery step that unwraps an ExecutionException and returns an already failed future
 * carrying its cause, or the exception itself when it has no cause.
 */
package viet.dev.apps.hotgirloffline;

import java.util.concurrent.ExecutionException;

public final class ExecutionFailureMapper implements ErrorRecoverable {

    public static final ExecutionFailureMapper INSTANCE = new ExecutionFailureMapper();

    @Override
    public final CallbackFuture apply(Object obj) {
        Throwable th = (ExecutionException) obj;
        return FutureUtils.immediateFailedFuture(th.getCause() != null ? th.getCause() : th);
    }
}
