/*
 * Supplies debug labels: an object's simple class name, its identity hash in hex, and a
 * Continuation description that uses a probe's own text, else toString plus the hash, else the
 * class name plus the hash when toString throws.
 */
package viet.dev.apps.hotgirloffline

import kotlin.coroutines.Continuation

@PublishedApi
internal val Any.classSimpleName: String
    get() = this::class.java.simpleName

@PublishedApi
internal val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

@PublishedApi
internal fun Continuation<*>.toDebugString(): String {
    if (this is DebugProbesCoroutine) {
        return this.toString()
    }
    val ste: Result<String> = runCatching { "$this@${this.hexAddress}" }
    if (ste.isFailure) {
        return "${this::class.java.name}@${this.hexAddress}"
    }
    return ste.getOrThrow()
}
