/*
 * Sends the broadcast-order technical events through the shared BusinessTracker, each as a fixed
 * event name plus a map of keys to values.
 */
package com.didi.sdk.business.core.broadorder.track

import com.didi.sdk.business.api.BusinessTracker

/**
 * Technical events of the broadcast orders.
 */
object BroadOrderTechOmegaUtil {
    /** An active order was found again when the app came back to the foreground. */
    @JvmStatic
    fun reportRecovered(orderId: String) {
        BusinessTracker.getInstance().track("tech_broad_order_recovered", hashMapOf<String, Any>("order_id" to orderId))
    }
}
