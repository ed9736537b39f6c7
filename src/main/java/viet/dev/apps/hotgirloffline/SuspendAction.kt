/*
 * Declares a suspending action that runs within an ActionScope and returns T.
 */
package viet.dev.apps.hotgirloffline

interface SuspendAction<T> {
    suspend fun run(scope: ActionScope): T
}
