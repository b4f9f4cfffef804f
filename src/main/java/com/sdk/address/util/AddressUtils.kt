package com.sdk.address.util

import android.content.Context
import android.util.Log

/** Helpers of the address module. */
object AddressUtils {

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /** Converts dp to whole pixels with the context's display density. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
