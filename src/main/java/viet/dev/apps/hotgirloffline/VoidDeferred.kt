/*
 * Declares a DeferredValue specialised to Unit that adds no members of its own.
 */
package viet.dev.apps.hotgirloffline

interface VoidDeferred<V>: DeferredValue<Unit> {

}
