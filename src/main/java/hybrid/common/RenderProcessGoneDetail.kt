/*
 * Tells whether the renderer crashed and which priority it held.
 */
package hybrid.common

/**
 * Why a page's render process went away.
 */
interface RenderProcessGoneDetail {
    fun didCrash(): Boolean

    fun rendererPriorityAtExit(): Int
}
