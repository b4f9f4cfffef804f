/*
 * Debounces taps app-wide with one shared timestamp taken from elapsedRealtime.
 */
package com.didi.sdk.tools.utils

import android.os.SystemClock

/**
 * Drops repeated taps: a tap within [MIN_INTERVAL_MS] of the last one that was let through is a
 * fast click.
 */
object FastClickUtil {
    const val MIN_INTERVAL_MS = 500L
    private var lastClickTime = 0L
    /**
     * Lets the very first tap through even when elapsedRealtime is still below the interval.
     */
    private var hasClicked = false

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A clock behind the last tap (a new boot) lets the tap through.
        if (hasClicked && now >= lastClickTime && now - lastClickTime < MIN_INTERVAL_MS) {
            // A fast tap does not reset the time: with one let through at 1000 ms, a tap at 1400
            // is fast and one at 1550 is let through.
            return true
        }
        hasClicked = true
        lastClickTime = now
        return false
    }
}
