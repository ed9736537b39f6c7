/*
 * One SharedExecutor, built when the class loads, is returned by every getSharedInstance call.
 */
package viet.dev.apps.hotgirloffline;

public final class ExecutorHolder {

    public static final SharedExecutor sharedInstance = new SharedExecutor();

    public static SharedExecutor getSharedInstance() {
        return sharedInstance;
    }
}
