package com.didi.sdk.tools.utils

import android.os.SystemClock

/**
 * Guards against repeated taps: a click within [MIN_INTERVAL_MS] after the last accepted one is fast.
 */
object ClickUtil {
    private const val MIN_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime in 0 until MIN_INTERVAL_MS) return true
        lastClickTime = now
        return false
    }
}
