/*
 * Declares an empty interface with no members, usable only as a type.
 */
package viet.dev.apps.hotgirloffline;

public interface ConfigMarker {

}
