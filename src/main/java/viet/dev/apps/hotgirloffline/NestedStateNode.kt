/*
 * Defines a node that attaches to its parent job when constructed and reports itself as flagged
 * when any ancestor reached through ParentLink owners is flagged; the walk ends at the first
 * parent handle that is not a ParentLink.
 */
package viet.dev.apps.hotgirloffline

import kotlinx.coroutines.Job

internal open class NestedStateNode(job: Job?) : BaseNode(true), Flagged {
    init {
        attachParent(job)
    }

    /**
     * This must follow the init block, because initializers run in declaration order and the
     * parent has to be attached first; the answer is computed once and never refreshed.
     */
    private val cached = hasFlaggedAncestor()

    // Walks up the parent chain and reports whether any ancestor is flagged.
    private fun hasFlaggedAncestor(): Boolean {
        (parentHandle() as? ParentLink)?.let { p ->
            var nested: BaseNode? = p.owner()
            while (nested != null) {
                if (nested.isFlagged()) {
                    return true
                }
                nested = (nested.parentHandle() as? ParentLink)?.owner()
            }
        }
        return false
    }

    override fun isFlagged(): Boolean {
        return cached
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
