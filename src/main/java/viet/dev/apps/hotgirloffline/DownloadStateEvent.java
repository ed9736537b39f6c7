package viet.dev.apps.hotgirloffline;

/**
 * Posted on the EventBus while VideoDownloader fetches a file: the download's key and how much of
 * the file has arrived, in percent (-1 while its size is unknown).
 */
public class DownloadStateEvent {
    public final String key;
    /**
     * 0 to 100 once the size is known, -1 before that. Check for -1 before drawing a bar.
     */
    public final int progress;

    public DownloadStateEvent(String key, int progress) {
        this.key = key;
        this.progress = progress;
    }
}
