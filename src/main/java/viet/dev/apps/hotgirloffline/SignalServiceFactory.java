/*
 * Provider factory that builds a SignalService from the dependency provider's value and the
 * executor in AppGlobals.
 */
package viet.dev.apps.hotgirloffline;

public final class SignalServiceFactory implements ProviderFactory {
    public final Provider dependencyProvider;
    public final Provider executorProvider;

    public SignalServiceFactory(Provider dependencyProvider, Provider executorProvider) {
        this.dependencyProvider = dependencyProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        Dependency dependency = (Dependency) dependencyProvider.get();
        // The executor is read from the global field and must be non-null when get runs.
        AppScope executor = AppGlobals.executor;
        Checks.checkNotNull(executor);
        return new SignalService(dependency, executor);
    }
}
