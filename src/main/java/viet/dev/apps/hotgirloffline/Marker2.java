/*
 * Interface that declares no methods, so implementing it requires nothing.
 */
package viet.dev.apps.hotgirloffline;

public interface Marker2 {
}
