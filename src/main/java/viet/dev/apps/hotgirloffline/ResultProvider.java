/*
 * Supplies an AdResultComponent by asking the dependency provider on every get call. It casts the
 * value, so another component type throws here, and passes it through ProvisionChecks.checkNotNull
 * before returning it.
 */
package viet.dev.apps.hotgirloffline;

public final class ResultProvider implements ProviderFactory {
    public final ComponentProvider dependencyComponent;
    public final AdComponentsHolder otherComponents;

    public ResultProvider(AdComponentsHolder otherComponents, ComponentProvider dependencyComponent) {
        this.otherComponents = otherComponents;
        this.dependencyComponent = dependencyComponent;
    }

    @Override
    public final AdComponent get() {
        AdResultComponent result = (AdResultComponent) this.dependencyComponent.get();
        ProvisionChecks.checkNotNull(result);
        return result;
    }
}
