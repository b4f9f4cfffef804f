/*
 * Restores a pending broadcast order when the app returns to the foreground. On the ACTIVE state
 * it waits one second, then checks the driver session. If the current order is active and the
 * driver is not in service, it reports the order and caches its id. Otherwise a cached broadcast
 * order that the validator does not call expired is either posted as a strive result, when its own
 * flag says expired, or handed back to the manager.
 */
package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.api.AppStatusListener
import com.didi.sdk.business.api.OrderCacheValidator
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.business.core.broadorder.model.BaseBroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil
import com.didi.sdk.tools.utils.Schedulers
import session.DriverSession

class BroadOrderRecovery : AppStatusListener.StateListener {

    companion object {
        private const val TAG = "BroadOrderRecovery"
    }

    override fun onAppStatChanged(state: Int) {
        if (state == AppStatusListener.ACTIVE) {
            ServiceLocator.getLogger().info(TAG, "onAppStatChanged to ACTIVE")
            // The check runs 1000 ms later, so it reads session and cache state at that time.
            Schedulers.runDelayed({
                val session = DriverSession.getInstance()
                val currentOrder = session.orderHolder.currentOrder

                if (currentOrder != null && currentOrder.isActive && !session.isInService) {
                    BroadOrderTechOmegaUtil.reportRecovered(currentOrder.orderId)
                    session.orderCache.putOrderId(currentOrder.orderId)
                } else {
                    val broadOrderManager = BroadOrderManager.getInstance()

                    // The broadcast cache is looked at only when the current-order branch above
                    // does not apply.
                    if (broadOrderManager.hasCachedOrder()) {
                        if (!OrderCacheValidator.getInstance().isExpired(broadOrderManager.cache.order?.orderId)) {
                            val broadOrder: BaseBroadOrder? = broadOrderManager.cache.order

                            // Two expiry checks apply: the validator checks by order id, then the
                            // order checks its own flag.
                            if (broadOrder != null && broadOrder.isExpired) {
                                ServiceLocator.getLogger().info(
                                    TAG,
                                    "check broadOrder cache when enter foreground, cache is expired, post canceled"
                                )
                                broadOrderManager.cache.post(
                                    BroadOrderStriveResult(broadOrder.orderId))//已经过期，取消之前的
                                // Returning from the lambda skips restoreOrder, so an expired
                                // order is never restored.
                                return@runDelayed
                            }
                            // Reached when the cached order is null or not flagged as expired.
                            broadOrderManager.restoreOrder(broadOrderManager.cache.order)
                        }
                    }
                }
            }, 1000)
        } else {
            // Non-ACTIVE states are only logged; nothing is scheduled for them.
            ServiceLocator.getLogger().info(TAG, "onAppStatChanged to INACTIVE")
        }
    }

}
