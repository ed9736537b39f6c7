/*
 * Supplies a WrappedValue built from a DirectProvider's value; get throws ClassCastException when
 * the injected provider is of another type.
 */
package viet.dev.apps.hotgirloffline;

public final class DerivedValueFactory implements ProviderFactory {

    public final Provider provider;

    public DerivedValueFactory(Provider provider) {
        this.provider = provider;

    }

    @Override
    public final WrappedValue get() {

        // read value from injected provider and wrap it
        DirectProvider source = (DirectProvider) provider;
        return WrappedValue.of(source.value());
    }
}
