package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Abstract class that defines the structure of an adapter ad loader.
 *
 */
public abstract class AdapterAdLoader<T> {

    /**
     * The application context.
     */
    public Context context;

    /**
     * The configuration used to load the ad.
     */
    public AdLoadConfig config;

    /**
     * The ad request builder.
     */
    public AdRequestFactory requestBuilder;

    /**
     * The loaded ad.
     */
    public T result;

    /**
     * The ad listener.
     */
    public AdLoadListener listener;

    /**
     * The ad options.
     */
    public AdOptions options;

    public AdapterAdLoader(Context context, AdLoadConfig config, AdRequestFactory requestBuilder, AdOptions options) {
        this.context = context;
        this.config = config;
        this.requestBuilder = requestBuilder;
        this.options = options;
    }

    /**
     * Loads the ad.
     *
     * @param adapter the {@link AdAdapter} passed on to the load.
     */
    public void loadAd(final AdAdapter adapter) {
        // The request is built from the config's value at call time, before any registration.
        AdRequest adRequest = requestBuilder.create(config.get());

        // A null adapter is still loaded, just not registered with the listener.
        if (adapter != null) {
            // The constructor does not set listener, so it must be assigned before loadAd is
            // called with an adapter.
            listener.register(adapter);
        }

        doLoad(adRequest, adapter);
    }

    /**
     * Given a prepared ad request and the adapter, conduct the actual ad load.
     */
    public abstract void doLoad(AdRequest adRequest, final AdAdapter adapter);

    /**
     * Sets the loaded ad.
     */
    public void setResult(T result) {
        // Stores the value only. The listener is not notified.
        this.result = result;
    }
}
