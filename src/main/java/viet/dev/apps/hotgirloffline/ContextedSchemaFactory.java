/*
 * Builds a new AppScope on each get() from two parts: the shared AdSchedulers.background
 * scheduler, passed through Checks.checkNotNull first, and the context read from the provider cast
 * to ContextModule.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

public final class ContextedSchemaFactory implements ProviderFactory {
    public final Provider contextProvider;
    public final Provider schemaProvider;

    public ContextedSchemaFactory(Provider schemaProvider, Provider contextProvider) {
        this.schemaProvider = schemaProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final AppScope get() {
        BackgroundScheduler scheduler = AdSchedulers.background;
        Checks.checkNotNull(scheduler);
        Context context = ((ContextModule)this.contextProvider).getContext();
        return new AppScope(scheduler, context);
    }
}
