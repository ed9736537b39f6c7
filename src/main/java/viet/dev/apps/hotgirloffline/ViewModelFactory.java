package viet.dev.apps.hotgirloffline;

public final class ViewModelFactory implements ProviderFactory {
  public final ServiceRegistry registry;
  public final Provider componentsProvider;
  public final Provider extraProvider;

  public ViewModelFactory(ServiceRegistry serviceRegistry, Provider provider, Provider provider2) {
    this.registry = serviceRegistry;
    this.componentsProvider = provider;
    this.extraProvider = provider2;
  }

  /**
   * Builds a fresh AdSession on every call from the components provider and the app scope.
   */
  @Override
  public final Object get() {
    AdComponents2 adComponents = (AdComponents2) this.componentsProvider.get();
    AppScope corutineScopeAd = AppGlobals.appScope;
    // Requires the app-wide scope to be set before any session is built.
    Checks.requireNonNull(corutineScopeAd);
    return new AdSession(adComponents, corutineScopeAd);
  }
}
