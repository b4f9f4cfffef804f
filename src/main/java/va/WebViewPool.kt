/*
 * A thread-safe queue of FusionPage objects: recycle appends to the tail, acquire removes from the
 * head, and nothing limits the queue's size.
 */
package va

import hybrid.page.FusionPage
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Pages kept for reuse; [acquire] takes the oldest one out, or null when none is kept.
 */
object WebViewPool {
    private val pages = ConcurrentLinkedQueue<FusionPage>()

    @JvmStatic
    fun acquire(): FusionPage? = pages.poll()

    @JvmStatic
    fun recycle(page: FusionPage) {
        pages.offer(page)
    }
}
