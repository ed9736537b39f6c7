/*
 * Hands out a MediationLoader. getOrCreate returns the loader given at construction when it is
 * non-null; otherwise it builds a new one from its four arguments on each call, since the result
 * is not stored.
 */
package viet.dev.apps.hotgirloffline;

public final class AdLoaderFactory {
    public MediationLoader existingLoader;

    public AdLoaderFactory(MediationLoader existingLoader) {
        this.existingLoader = existingLoader;
    }

    public AdLoaderFactory() {
    }

    public static AdLoaderFactory of(MediationLoader existingLoader) {
        return new AdLoaderFactory(existingLoader);
    }

    public final MediationLoader getOrCreate(
            AppContext appContext, LoadListener callback,
            TaskExecutor executor, RequestFactory requestFactory) {
        MediationLoader existingLoader = this.existingLoader;
        if (existingLoader != null) {
            return existingLoader;
        }
        return new MediationLoader(appContext, callback, executor, requestFactory);
    }
}
