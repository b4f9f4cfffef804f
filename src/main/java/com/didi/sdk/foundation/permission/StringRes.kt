/*
 * Looks up a string resource id through the app context, and returns an empty string for ids of
 * zero or below.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessContext

fun Int.getStringOrEmpty(): String {
    if (this <= 0) return ""
    return BusinessContext.getInstance().appContext.getString(this)
}
