/*
 * Provides executors through one shared factory instance. Each get call asks ExecutorSource for an
 * executor, and a null result fails the not-null check with the message below.
 */
package viet.dev.apps.hotgirloffline;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements DependencyFactory<Executor> {
    public static ExecutorFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Executor provideExecutor() {
        return NullChecks.checkNotNull(ExecutorSource.newExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Executor get() {
        return provideExecutor();
    }

    public static final class InstanceHolder {

        /**
         * The JVM creates this instance once, when the holder class is first initialized.
         */
        public static final ExecutorFactory instance = new ExecutorFactory();

        public static ExecutorFactory getInstance() {
            return instance;
        }
    }
}
