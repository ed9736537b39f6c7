/*
 * Lists four result codes: successful, reregister, cancelled and already selected.
 */
package viet.dev.apps.hotgirloffline

enum class ResultCode {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED
}
