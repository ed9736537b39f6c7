/*
 * Builds a new AdSession on each get call from two inputs: the SessionConfig supplied by the
 * primary provider and the shared global executor, which must pass the provided-value check first.
 */
package viet.dev.apps.hotgirloffline;

public final class AdSessionFactory implements ProviderFactory {
    public final ValueProvider primary;
    public final ValueProvider secondary;

    public AdSessionFactory(
            ValueProvider primary,
            ValueProvider secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object get() {
        SessionConfig config = (SessionConfig) this.primary.get();
        AppScope executor = AppGlobals.executor;
        ProvidedValueChecks.requireProvided(executor);
        return new AdSession(config, executor);
    }
}
