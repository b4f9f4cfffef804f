/*
 * Converts dp to whole pixels, rounding half away from zero. Any nonzero input is kept from
 * becoming zero.
 */
package com.didiglobal.watermark.utils

import android.content.Context
import android.util.TypedValue

fun dpToPxChecked(value: Float, context: Context) = dpToPx(value, context)

private fun dpToPx(value: Float, context: Context): Int {
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        context.resources.displayMetrics
    )
    // Round half away from zero
    val result = (if (px >= 0) px + 0.5f else px - 0.5f).toInt()

    // For example, 0.2dp at density 1 gives 0.2px, which rounds to 0, so 1 is returned.
    if (result != 0) return result

    if (value == 0f) return 0

    return if (value > 0) 1 else -1
}
