package viet.dev.apps.hotgirloffline;

/**
 * A BackgroundTask under the names the screens use: doInBackground off the main thread,
 * onPostExecute on it.
 */
public abstract class AsyncTask<R> extends BackgroundTask<R> {
    /**
     * Final, so subclasses supply doInBackground and onPostExecute instead.
     */
    @Override
    public final R runInBackground() {
        return doInBackground();
    }

    @Override
    public final void onResult(R result) {
        onPostExecute(result);
    }

    public abstract R doInBackground();

    public abstract void onPostExecute(R result);
}
