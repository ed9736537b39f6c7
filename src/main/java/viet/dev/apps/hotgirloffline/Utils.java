package viet.dev.apps.hotgirloffline;

/**
 * Declares no members.
 */
public final class Utils {}
