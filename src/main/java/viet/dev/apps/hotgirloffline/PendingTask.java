package viet.dev.apps.hotgirloffline;

/**
 * A download kept under its key until its screen runs it.
 */
public interface PendingTask {
    /**
     * Starts the stored download when its screen calls it; takes nothing and returns nothing.
     */
    void run();
}
