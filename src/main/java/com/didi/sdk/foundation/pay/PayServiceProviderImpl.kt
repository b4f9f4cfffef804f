/*
 * Keeps one process-wide, copy-on-write set of listeners for order pay results, so callers may add
 * or remove listeners while the set is being iterated.
 */
package com.didi.sdk.foundation.pay

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The pay service: its listeners are told each order's pay result.
 */
object PayServiceProviderImpl {
    val listeners: MutableSet<PayListener> = CopyOnWriteArraySet()

    fun interface PayListener {
        fun onPayResult(oid: String, success: Boolean, desc: String)
    }
}
