/*
 * Provider that builds a new AdComponents2 on every get. It reads an AdConfig, Context, AdState,
 * View and AdOptions from its five providers, in constructor order, and passes them on. The
 * config, context and view providers are cast to ConfigProvider, ContextProvider and ViewProvider,
 * so other Provider types fail with ClassCastException at get time, not at construction.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.view.View;

public final class ViewFactory implements ProviderFactory {
  public final Provider configProvider;
  public final Provider contextProvider;
  public final Provider stateProvider;
  public final Provider viewProvider;
  public final Provider optionsProvider;

  public ViewFactory(
      Provider configProvider,
      Provider contextProvider,
      Provider stateProvider,
      Provider viewProvider,
      Provider optionsProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.stateProvider = stateProvider;
    this.viewProvider = viewProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public final Object get() {
    // Every call queries all five providers again; nothing is cached between calls.
    AdConfig adConfig = ((ConfigProvider) this.configProvider).get();
    Context context = ((ContextProvider) this.contextProvider).getContext();
    AdState adState = (AdState) this.stateProvider.get();
    View view = ((ViewProvider) this.viewProvider).getView();
    AdOptions adOptions = (AdOptions) this.optionsProvider.get();
    return new AdComponents2(adConfig, context, adState, view, adOptions);
  }
}
