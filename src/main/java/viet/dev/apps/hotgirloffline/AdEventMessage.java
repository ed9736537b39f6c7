package viet.dev.apps.hotgirloffline;

/**
 * Posted on the EventBus about an ad: type 2 is a click on an interstitial, from the named network,
 * at the placement.
 */
public class AdEventMessage {
    /**
     * Type 2 marks an interstitial click. source names the network that served it.
     */
    public final int type;
    public final String source;
    public final int placement;

    public AdEventMessage(int type, String source, int placement) {
        this.type = type;
        this.source = source;
        this.placement = placement;
    }
}
