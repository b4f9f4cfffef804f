/*
 * Returns the current wall-clock time in whole epoch seconds; integer division drops any leftover
 * milliseconds.
 */
package com.peltelin.driver.util

/**
 * Time helpers.
 */
class TimeUtil {
    companion object {
        /** Now, in whole seconds since the epoch. */
        @JvmStatic
        fun currentTimestampSeconds(): Long = System.currentTimeMillis() / 1000L
    }
}
