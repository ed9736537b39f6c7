/*
 * Each get builds a new AdSession from the MessageQueue supplied by the clock provider and from
 * AppScopeHolder.scope. Checks.requireNonNull rejects that scope while it is still unset.
 */
package viet.dev.apps.hotgirloffline;

public final class LazyProviderFactory implements ProviderFactory {

    public final Provider clock;

    public final Provider deviceId;

    public LazyProviderFactory(Provider clock, Provider deviceId) {

        this.clock = clock;

        this.deviceId = deviceId;

    }

    @Override
    public final Object get() {

        MessageQueue messageQueue = (MessageQueue) this.clock.get();

        AppScope applicationContext = AppScopeHolder.scope;

        Checks.requireNonNull(applicationContext);

        return new AdSession(messageQueue, applicationContext);

    }

}
