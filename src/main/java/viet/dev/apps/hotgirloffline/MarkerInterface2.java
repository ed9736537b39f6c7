/*
 * An interface with no methods; implementing it adds no behavior.
 */
package viet.dev.apps.hotgirloffline;

public interface MarkerInterface2 {}
