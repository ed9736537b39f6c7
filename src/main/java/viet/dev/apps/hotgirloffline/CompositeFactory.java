/*
 * Builds a new ClockService on every get from the values of two injected providers. The first
 * provider must be a PrimaryDependencyProvider and the second must yield a SecondaryDependency, or
 * the casts throw ClassCastException.
 */
package viet.dev.apps.hotgirloffline;

public final class CompositeFactory implements ProviderFactory
{

    public final Provider firstProvider;
    public final Provider secondProvider;

    public CompositeFactory(Provider firstProvider, Provider secondProvider)
    {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
    @Override
    public final Object get()
    {
        PrimaryDependency firstDependency = ((PrimaryDependencyProvider)this.firstProvider).get();
        SecondaryDependency secondDependency = ((SecondaryDependency)this.secondProvider.get());
        return new ClockService(firstDependency, secondDependency);
    }
}
