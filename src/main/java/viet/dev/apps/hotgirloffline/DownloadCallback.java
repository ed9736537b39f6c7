package viet.dev.apps.hotgirloffline;

import java.io.File;

/**
 * The end of a download: its key, whether it worked, and the file written.
 */
public interface DownloadCallback {
    /**
     * Read file only when success says the download finished.
     */
    void onResult(String key, boolean success, File file);
}
