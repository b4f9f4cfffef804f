/*
 * Converts dp to pixels using the screen's density.
 */
package com.sdk.address.util

import android.content.Context

object DensityUtil {
    /** dp to whole pixels, rounded. */
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds the result; for example, 10 dp at density 2.75 gives
        // 28.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
