/*
 * Builds a new AdSession on each get from the AdComponents2 supplied by componentsProvider and the
 * global AppGlobals.appScope.
 */
package viet.dev.apps.hotgirloffline;

public final class ViewModelFactory implements ProviderFactory {
  public final ServiceRegistry registry;
  public final Provider componentsProvider;
  public final Provider extraProvider;

  public ViewModelFactory(ServiceRegistry serviceRegistry, Provider componentsProvider, Provider extraProvider) {
    this.registry = serviceRegistry;
    this.componentsProvider = componentsProvider;
    this.extraProvider = extraProvider;
  }

  @Override
  public final Object get() {
    AdComponents2 adComponents = (AdComponents2) this.componentsProvider.get();
    AppScope appScope = AppGlobals.appScope;
    // The global scope goes through Checks.requireNonNull before it reaches the session.
    Checks.requireNonNull(appScope);
    return new AdSession(adComponents, appScope);
  }
}
