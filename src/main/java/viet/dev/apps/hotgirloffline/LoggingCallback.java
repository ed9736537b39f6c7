/*
 * Result listener holding a client and a label; the constructor's start and end values are not
 * kept, and onResult only casts its argument to LoggingResult.
 */
package viet.dev.apps.hotgirloffline;

public final class LoggingCallback implements ResultListener {
    public final String label;
    public final LoggingClient source;

    public LoggingCallback(LoggingClient source, String label, long start, long end) {
        this.source = source;
        this.label = label;
    }

    @Override
    public final void onResult(Object obj) {
        LoggingResult result = (LoggingResult) obj;
    }
}
