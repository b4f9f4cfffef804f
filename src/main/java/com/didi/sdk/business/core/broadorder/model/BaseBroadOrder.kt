/*
 * Open base for broadcast orders. isExpired is recomputed from the clock on each read and turns
 * true only once the current time passes expireTime, so an order with expireTime t is not expired
 * at exactly t.
 */
package com.didi.sdk.business.core.broadorder.model

/**
 * A broadcast order; it can be grabbed until its expire time (ms since the epoch).
 */
open class BaseBroadOrder(val orderId: String, val expireTime: Long) {
    val isExpired: Boolean
        get() = System.currentTimeMillis() > expireTime
}
