/*
 * Shorthands over DensityUtil and LogUtil. dp2px and dpToPx give the same result, and log writes
 * at debug level.
 */
package com.sdk.address.util

import android.content.Context

object AddressUtils {
    /** dp to whole pixels, rounded. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = DensityUtil.dip2px(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = DensityUtil.dip2px(context, dp)

    @JvmStatic
    fun log(tag: String, msg: String) {
        LogUtil.d(tag, msg)
    }
}
