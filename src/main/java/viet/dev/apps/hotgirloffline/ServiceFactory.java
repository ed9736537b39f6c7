/*
 * Builds a new AdSignalHost on each get call from four providers, passing their context, config,
 * token and store in that order.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

public final class ServiceFactory implements ProviderFactory {
  public final Provider contextProvider;
  public final Provider configProvider;
  public final Provider tokenProvider;
  public final Provider storeProvider;

  public ServiceFactory(
    Provider contextProvider,
    Provider configProvider,
    Provider tokenProvider,
    Provider storeProvider
    ) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public final Object get() {
    // The first three providers must be the concrete factory types shown, or the cast fails with
    // ClassCastException; the store provider is read through plain get.
    Context context = ((ContextFactory) contextProvider).getContext();
    SignalConfig config = ((SignalConfigFactory) configProvider).getConfig();
    SignalToken token = ((SignalTokenFactory) tokenProvider).get();
    SignalStore store = (SignalStore) storeProvider.get();
    return new AdSignalHost(
      context,
      config,
      token,
      store
    );
  }
}
