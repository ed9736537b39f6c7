package viet.dev.apps.hotgirloffline;

/**
 * Receives the result of a piece of work.
 */
public interface ResultCallback<T> {
    /**
     * result may be null; RecommendedAppConfig passes null when there are no apps.
     */
    void onResult(T result);
}
