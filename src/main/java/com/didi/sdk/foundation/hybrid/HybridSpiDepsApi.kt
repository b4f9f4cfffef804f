/*
 * Log lines go to ServiceLocator's log at debug level; the skip flag is a static property that
 * Java callers can set.
 */
package com.didi.sdk.foundation.hybrid

import com.didi.sdk.business.api.ServiceLocator

/**
 * What the hybrid pages need from the app: its log, and whether the page URL policy check is
 * skipped (it is not unless [fusionCheckSkipped] is set).
 */
object HybridSpiDepsApi {
    @JvmStatic
    var fusionCheckSkipped = false

    @JvmStatic
    fun log(message: String) {
        ServiceLocator.log().d(message)
    }

    @JvmStatic
    fun isFusionCheckSkipped(): Boolean = fusionCheckSkipped
}
