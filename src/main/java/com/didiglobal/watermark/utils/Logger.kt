/*
 * Writes to Logcat under the fixed tag "Watermark", prefixing each message with the caller's tag;
 * log writes at debug level and logInfo at info level.
 */
package com.didiglobal.watermark.utils

import android.util.Log

/**
 * The watermark's log.
 */
internal object Logger {
    private const val TAG = "Watermark"

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(TAG, "$tag: $message")
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        Log.i(TAG, "$tag: $message")
    }
}
