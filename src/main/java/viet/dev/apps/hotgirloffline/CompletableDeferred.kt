package viet.dev.apps.hotgirloffline

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

fun <T> createCompletableDeferred(parent: Job? = null): CompletableDeferred<T> {
    return CompletableDeferred(parent)
}

fun <T> CompletableDeferred<T>.completeWithResult(result: Result<T>): Boolean {
    val exception = result.exceptionOrNull()
    return if (exception == null) {
        complete(result.getOrThrow())
    } else {
        completeExceptionally(exception)
    }
}
