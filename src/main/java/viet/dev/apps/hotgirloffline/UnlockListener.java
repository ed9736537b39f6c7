/*
 * Reports how an unlock request ends: unlocked, or cancelled.
 */
package viet.dev.apps.hotgirloffline;

public interface UnlockListener {
    void onUnlocked();

    void onCancel();
}
