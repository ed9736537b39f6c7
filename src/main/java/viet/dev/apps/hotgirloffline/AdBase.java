package viet.dev.apps.hotgirloffline;

/**
 * An ad unit of one network (banner or native): its network name, whether it is loading, and its
 * lifecycle while on screen.
 */
public abstract class AdBase implements AdSdkInitInfo {
    public abstract String getName();

    public abstract void destroy();

    /**
     * Units that load asynchronously override this. The default always reports not loading.
     */
    public boolean isLoading() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * The network name is what the AdSdkInitInfo checks compare.
     */
    @Override
    public String getNetwork() {
        return getName();
    }
}
