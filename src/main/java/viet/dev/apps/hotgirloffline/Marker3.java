/*
 * An empty interface that declares no methods or constants.
 */
package viet.dev.apps.hotgirloffline;

public interface Marker3 {}
