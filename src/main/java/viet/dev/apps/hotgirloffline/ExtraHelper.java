/*
 * An empty final subclass of BaseHelper that adds no members.
 */
package viet.dev.apps.hotgirloffline;

public final class ExtraHelper extends BaseHelper {}
