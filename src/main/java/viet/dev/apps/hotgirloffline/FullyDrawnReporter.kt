package viet.dev.apps.hotgirloffline

import java.util.concurrent.Executor

internal class FullyDrawnReporter(
    executor: Executor,
    private val reportFullyDrawn: () -> Unit
) {
    private val lock = Any()
    private val callbacks = mutableListOf<() -> Unit>()

    private val executor = executor
    private val reportRunnable = Runnable { checkFullyDrawn() }

    private var pendingCount = 0
    private var fullyDrawn = false
    val isFullyDrawn: Boolean
        get() = synchronized(lock) { fullyDrawn }
    private var scheduled = false

    private fun checkFullyDrawn() {
        synchronized(lock) {
            scheduled = false
            if (pendingCount == 0 && !fullyDrawn) {
                reportFullyDrawn()
                markFullyDrawn()
            }
        }
    }

    fun markFullyDrawn() {
        synchronized(lock) {
            fullyDrawn = true
            callbacks.forEach { it() }
            callbacks.clear()
        }
    }
}
