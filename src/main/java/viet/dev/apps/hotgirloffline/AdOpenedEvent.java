package viet.dev.apps.hotgirloffline;

/**
 * Posted on the EventBus when a failed interstitial load moves on to the next source.
 */
public class AdOpenedEvent {
}
