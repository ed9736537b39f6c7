package viet.dev.apps.hotgirloffline;

/**
 * Posted on the EventBus when a shown (or unshowable) interstitial is let go.
 */
public class AdReleasedEvent {
}
