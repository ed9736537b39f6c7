/*
 * download registers a cancel task in the shared map and then hands fetch to the given
 * TaskExecutor. onPostExecute drops that map entry and reports to the listener. fetch does the
 * HTTP read, the progress posts and the final rename, checking the shared flag between chunks.
 */
package viet.dev.apps.hotgirloffline;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches a file into a folder through a tmp_ file, so the file's own name appears only once the
 * whole body has arrived. Progress goes out as DownloadStateEvent. The download stays in the given
 * map under its key (the file name) until it ends; running that entry cancels it, and a cancelled
 * download reports nothing.
 */
public class VideoDownloader {

    public static String download(TaskExecutor runner, Map<String, PendingTask> pendingTasks, String url, File outDir, String fileName, long fileSize, String TAG, DownloadCallback listener) {
        // Two downloads of the same file name share one key, so the later put replaces the earlier
        // cancel task.
        final String key = fileName;
        final AtomicBoolean cancelled = new AtomicBoolean();
        PendingTask cancelTask = () -> {
            cancelled.set(true);
            pendingTasks.remove(key);
        };
        pendingTasks.put(key, cancelTask);
        runner.execute(new AsyncTask<File>() {
            @Override
            public File doInBackground() {
                return fetch(url, outDir, fileName, fileSize, key, cancelled);
            }

            @Override
            public void onPostExecute(File file) {
                // remove(key, value) drops only this download's own entry, leaving any entry that
                // a later download put under the same key.
                pendingTasks.remove(key, cancelTask);
                if (!cancelled.get()) {
                    listener.onResult(key, file != null, file);
                }
            }
        });
        return key;
    }

    /**
     * Returns null on a status other than 200, before any tmp file exists. It also returns null on
     * cancel, failed rename or exception, and in those cases the tmp file is deleted.
     */
    public static File fetch(String url, File outDir, String fileName, long fileSize, String key, AtomicBoolean cancelled) {
        File tmpFile = new File(outDir, "tmp_" + fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // A positive fileSize wins over Content-Length, which is -1 when the server gives
            // none.
            long total = fileSize > 0 ? fileSize : connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmpFile)) {
                byte[] buffer = new byte[16384];
                long done = 0;
                // -2 matches no progress value (0 to 100, or -1), so the first chunk always posts.
                int lastProgress = -2;
                int read;
                while (!cancelled.get() && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Example: a total of 200000 and a first read of 16384 give 1638400 / 200000 =
                    // 8. Events go out only when that percent changes, and an unknown total posts
                    // -1 once.
                    int progress = total > 0 ? (int) Math.min(100, done * 100 / total) : -1;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        EventBus.getDefault().post(new DownloadStateEvent(key, progress));
                    }
                }
            }
            File file = new File(outDir, fileName);
            if (!cancelled.get() && tmpFile.renameTo(file)) {
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tmpFile.delete();
        return null;
    }
}
