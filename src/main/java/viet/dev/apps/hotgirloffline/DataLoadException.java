/*
 * Error for data loading failures that carries an error code, with or without a message, through
 * ErrorCodeException.
 */
package viet.dev.apps.hotgirloffline;

public final class DataLoadException extends ErrorCodeException {
    public DataLoadException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }

    public DataLoadException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }
}
