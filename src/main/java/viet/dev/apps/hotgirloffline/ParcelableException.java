/*
 * An Exception that carries an error code and an elapsedRealtime timestamp, and that CREATOR can
 * rebuild from a Bundle. Bundle keys are the field indexes written in base 36 by keyForIndex;
 * Character.MAX_RADIX is 36, so index 3 gives the key "3". When a Bundle is read, a missing code
 * falls back to 1000 and a missing timestamp to the current elapsedRealtime. The cause is rebuilt
 * from a stored class name and stack trace text.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

public class ParcelableException extends Exception implements BundleSerializable {
    private static final int FIELD_TYPE = 0;
    private static final int FIELD_TIMESTAMP_MS = 1;
    private static final int FIELD_ORIGINAL_ERROR_MESSAGE = 2;
    private static final int FIELD_CLASS_NAME = 3;
    private static final int FIELD_CAUSE_STACK_TRACE_STRING = 4;

    public static final BundleSerializable.Creator<ParcelableException> CREATOR = ParcelableException::new;
    /**
     * The error code.
     */
    public final int errorCode;

    /**
     * The time at which the operation failed as returned by {@link SystemClock#elapsedRealtime()}.
     */
    public final long timestampMs;

    public ParcelableException(String message, Throwable cause, int errorCode, long timestampMs) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestampMs = timestampMs;
    }

    public ParcelableException(Bundle bundleCopy) {
        this(
                bundleCopy.getString(keyForIndex(FIELD_ORIGINAL_ERROR_MESSAGE)),
                throwableFromBundle(bundleCopy),
                bundleCopy.getInt(keyForIndex(FIELD_TYPE), 1000),
                bundleCopy.getLong(keyForIndex(FIELD_TIMESTAMP_MS), SystemClock.elapsedRealtime()));
    }

    /**
     * Returns null when no class name is stored. Otherwise it loads the named class and, if that
     * class is a Throwable, calls its String constructor with the stored stack trace text as the
     * message. If loading, the type check or construction fails, a RemoteException with that text
     * is returned instead, so a stored class name always yields a non-null cause.
     */
    public static Throwable throwableFromBundle(Bundle bundle) {
        String name = bundle.getString(keyForIndex(FIELD_CLASS_NAME));
        String originalStackTrace = bundle.getString(keyForIndex(FIELD_CAUSE_STACK_TRACE_STRING));

        if (!TextUtils.isEmpty(name)) {
            Throwable cause = null;
            try {
                // Passing true initializes the class, so its static initializers run, using this
                // class's loader.
                Class<?> clazz = Class.forName(name, true,  ParcelableException.class.getClassLoader());
                if (Throwable.class.isAssignableFrom(clazz)) {
                    cause = instantiateThrowable(clazz, originalStackTrace);
                }
                if (cause != null) {
                    return cause;
                }
            } catch (Throwable t) {
                // Fallback handled below.
            }
            cause = createRemoteException(originalStackTrace);
            return cause;
        } else {
            return null;
        }
    }

    public static Throwable instantiateThrowable(Class<?> clazz, String message) throws Exception {
        return ((Throwable) clazz.getConstructor(String.class).newInstance(message));
    }

    public static RemoteException createRemoteException(String message) {
        return new RemoteException(message);
    }

    public static String keyForIndex(int index) {
        return Integer.toString(index, Character.MAX_RADIX);
    }
}
