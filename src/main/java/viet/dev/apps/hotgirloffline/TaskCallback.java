package viet.dev.apps.hotgirloffline;

/**
 * Work on a parameter, run by TaskExecutor.execute(param, callback): doInBackground off the main
 * thread, onPostExecute on it.
 */
public interface TaskCallback<P, R> {
    R doInBackground(P param);

    /**
     * Receives the value doInBackground returned for the same param.
     */
    void onPostExecute(R result);
}
