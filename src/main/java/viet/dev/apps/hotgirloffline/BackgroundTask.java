package viet.dev.apps.hotgirloffline;

public abstract class BackgroundTask implements Runnable {
    /**
     * run is final, so every task drops its thread to background priority before execute starts.
     */
    @Override final public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }

    public abstract void execute();
}
