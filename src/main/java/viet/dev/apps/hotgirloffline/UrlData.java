package viet.dev.apps.hotgirloffline;

/**
 * One download address of an album's data, with the address tried when it fails.
 */
public class UrlData {
    public String url;
    public String backupUrl;

    /**
     * Both fields are public and not final, so callers can change either after construction.
     */
    public UrlData(String url, String backupUrl) {
        this.url = url;
        this.backupUrl = backupUrl;
    }
}
