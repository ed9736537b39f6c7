package viet.dev.apps.hotgirloffline;

import android.os.Handler;
import android.os.Looper;

public abstract class BackgroundTask<T> implements Runnable {
    /**
     * run is final, so every task drops its thread to background priority before execute starts.
     */
    @Override final public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }

    /**
     * Works on the calling thread, then hands the result to onResult on the main thread.
     */
    public void execute() {
        final T result = runInBackground();
        new Handler(Looper.getMainLooper()).post(() -> onResult(result));
    }

    public abstract T runInBackground();

    public abstract void onResult(T result);
}
