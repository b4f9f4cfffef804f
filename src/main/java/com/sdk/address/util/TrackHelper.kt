/*
 * Sends the address module's tap events to the app's business tracker, one named event per call.
 * The parameters go into a fresh map exactly as passed, and their values are not checked.
 */
package com.sdk.address.util

import com.didi.sdk.business.api.BusinessTracker

/**
 * The address module's analytics events.
 */
object TrackHelper {
    /** A tap on the home or company shortcut: [type] is "home" or "company", [action] "set" or "more". */
    @JvmStatic
    fun trackCommonAddressClick(type: String, action: String) {
        BusinessTracker.getInstance().track(
            "map_common_address_ck",
            hashMapOf<String, Any>("type" to type, "action" to action)
        )
    }
}
