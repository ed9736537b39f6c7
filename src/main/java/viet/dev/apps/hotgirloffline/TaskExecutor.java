package viet.dev.apps.hotgirloffline;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a shared pool of background threads; each result comes back on the main thread.
 */
public class TaskExecutor {
    /**
     * A cached pool makes threads as needed and reuses idle ones, so many tasks can run at once
     * with no queue limit.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public <T> void execute(BackgroundTask<T> task) {
        POOL.execute(task);
    }

    /**
     * Adapts a TaskCallback to a BackgroundTask: what runInBackground returns is handed to
     * onPostExecute.
     */
    public <P, R> void execute(final P param, final TaskCallback<P, R> callback) {
        execute(new BackgroundTask<R>() {
            @Override
            public R runInBackground() {
                return callback.doInBackground(param);
            }

            @Override
            public void onResult(R result) {
                callback.onPostExecute(result);
            }
        });
    }
}
