package viet.dev.apps.hotgirloffline;

/**
 * Factory whose get builds a ScopedComponent around the shared application scope.
 */
public final class ProviderSupplier implements ProviderFactory {

    public final Provider provider;
    public ProviderSupplier(Provider provider) {
        this.provider = provider;
    }
    @Override
    public final Object get() {
        // The scope is read when get runs, so it must be set before the first call or the null
        // check fails.
        AppScope scope = AppGlobals.scope;
        NullChecks.checkNotNull(scope);
        return new ScopedComponent(scope);
    }
}
