/*
 * An analytics parameter carrying an int value under its key.
 */
package viet.dev.apps.hotgirloffline;

public class IntParam extends EventParam {
    public final int value;

    public IntParam(String key, int value) {
        super(key);
        this.value = value;
    }
}
