/*
 * Declares a contract for types that expose a CoroutineScopeHolder named scope.
 */
package viet.dev.apps.hotgirloffline

interface ScopeProvider {
    val scope: CoroutineScopeHolder
}
