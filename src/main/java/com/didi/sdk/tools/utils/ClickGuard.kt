package com.didi.sdk.tools.utils

import android.os.SystemClock

/** Drops a click that follows the last accepted one too quickly. */
object ClickGuard {
    private const val MIN_CLICK_INTERVAL_MS = 500L
    private var lastClickTime = Long.MIN_VALUE

    /** True when the last accepted click was less than 500 ms ago; otherwise this click is accepted. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != Long.MIN_VALUE && now - lastClickTime in 0 until MIN_CLICK_INTERVAL_MS) {
            return true
        }
        lastClickTime = now
        return false
    }
}
