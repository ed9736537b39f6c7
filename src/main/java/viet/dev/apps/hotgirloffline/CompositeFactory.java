package viet.dev.apps.hotgirloffline;

public final class CompositeFactory implements ProviderFactory
{

    public final Provider firstProvider;
    public final Provider secondProvider;

    public CompositeFactory(Provider firstProvider2, Provider secondProvider2)
    {
        this.firstProvider = firstProvider2;
        this.secondProvider = secondProvider2;
    }
    @Override
    public final Object get()
    {
        PrimaryDependency firstDependency = ((PrimaryDependencyProvider)this.firstProvider).get();
        SecondaryDependency secondDependency = ((SecondaryDependency)this.secondProvider.get());
        return new ClockService(firstDependency, secondDependency);
    }
}
