/*
 * Carries a boolean flag with an optional error. The shared true and false instances exist only
 * when AsyncResultSupport.GENERATE_CAUSES is false; otherwise both stay null.
 */
package viet.dev.apps.hotgirloffline;

public final class FlagResult {
    public static FlagResult FALSE_INSTANCE;
    public static FlagResult TRUE_INSTANCE;
    public final Throwable error;
    public final boolean flag;

    static {
        if (AsyncResultSupport.GENERATE_CAUSES) {
            FALSE_INSTANCE = null;
            TRUE_INSTANCE = null;
        } else {
            FALSE_INSTANCE = new FlagResult(false, null);
            TRUE_INSTANCE = new FlagResult(true, null);
        }
    }

    public FlagResult(boolean z, Throwable th) {
        this.flag = z;
        this.error = th;
    }
}
