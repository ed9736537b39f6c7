package viet.dev.apps.hotgirloffline

import kotlin.coroutines.CoroutineContext

internal inline fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
    ExceptionReporter.handlers().forEach {
        try {
            it.handleException(context, exception)
        } catch (t: Throwable) {
            ExceptionReporter.reportException(kotlinx.coroutines.a.b(exception, t))
        }
    }

    // Attaches the coroutine context to the exception; failures here are ignored
    try {
        StackTraceRecovery.recover(exception, CoroutineTrace(context))
    } catch (t: Throwable) {
    }
    ExceptionReporter.reportException(exception)
}
