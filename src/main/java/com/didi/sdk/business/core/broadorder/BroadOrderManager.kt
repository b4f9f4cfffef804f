/*
 * A singleton holding at most one cached broadcast order and a list of listeners. Callers put an
 * order into cache, and restoreOrder re-shows a given order to the listeners. cache.post ends a
 * grab: it clears the cache when the ids match and always tells listeners the result.
 * OrderCacheValidator reads the cache's order and timestamp to judge its age.
 */
package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.core.broadorder.model.BaseBroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the broadcast order that is waiting to be grabbed, and tells its listeners when one is
 * restored to the screen or its grab ends.
 */
class BroadOrderManager private constructor() {
    /**
     * An inner-class instance, so Cache.post can reach this manager's listeners.
     */
    val cache = Cache()
    private val listeners = CopyOnWriteArrayList<Listener>()

    /**
     * True from put until post clears it with a matching id; the order's age is not checked here.
     */
    fun hasCachedOrder(): Boolean = cache.order != null

    /** Shows the order again, as it was before the app left the foreground. */
    fun restoreOrder(order: BaseBroadOrder?) {
        // A null order does nothing, so listeners never receive null.
        order ?: return
        listeners.forEach { it.onRestore(order) }
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** The one cached order and when it was cached (ms since the epoch). */
    inner class Cache {
        var order: BaseBroadOrder? = null
            private set
        var cachedAt = 0L
            private set

        fun put(order: BaseBroadOrder) {
            this.order = order
            // Stamped at each put, so putting the same order again restarts its age.
            cachedAt = System.currentTimeMillis()
        }

        /** Ends the grab: the order leaves the cache and the listeners hear the result. */
        fun post(result: BroadOrderStriveResult) {
            // Only a result for the cached order clears it; a result for another order still
            // reaches listeners but leaves the cache untouched. cachedAt is not reset either way.
            if (order?.orderId == result.orderId) {
                order = null
            }
            listeners.forEach { it.onStriveResult(result) }
        }
    }

    interface Listener {
        fun onRestore(order: BaseBroadOrder)
        fun onStriveResult(result: BroadOrderStriveResult)
    }

    companion object {
        private val INSTANCE = BroadOrderManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
