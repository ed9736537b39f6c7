/*
 * Empty final class with no members, state or behavior.
 */
package viet.dev.apps.hotgirloffline;

public final class PlaceholderOne {}
