package viet.dev.apps.hotgirloffline;

/**
 * One analytics parameter: its key; the subclasses hold the value.
 */
public abstract class EventParam {
    /**
     * Final, so a parameter keeps its key. Subclasses add the typed value.
     */
    public final String key;

    public EventParam(String key) {
        this.key = key;
    }
}
