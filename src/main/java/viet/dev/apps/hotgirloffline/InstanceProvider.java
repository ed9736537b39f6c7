/*
 * Adapts a ServiceGraph to ComponentFactory: each get() asks the graph for its service again.
 */
package viet.dev.apps.hotgirloffline;

public final class InstanceProvider implements ComponentFactory {
    public final ServiceGraph delegate;

    public InstanceProvider(ServiceGraph serviceGraph) {
        this.delegate = serviceGraph;
    }

    @Override
    public final Object get() {
        return this.delegate.getService();
    }
}
