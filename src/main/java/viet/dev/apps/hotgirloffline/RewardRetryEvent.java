package viet.dev.apps.hotgirloffline;

/**
 * Posted on the EventBus when a failed rewarded load moves on to the next source.
 */
public class RewardRetryEvent {
}
