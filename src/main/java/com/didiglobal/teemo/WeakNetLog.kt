/*
 * Private helpers send weak-network logs and errors through one shared tag.
 */
package com.didiglobal.teemo

import android.os.SystemClock
import setup.Logger

internal const val tag = "WeakNet"

private fun logContent(content: String) {
    Logger.log(tag, content)
}

private fun logThrowable(content: String, t: Throwable? = null) {
    Logger.logError(tag, content, t)
}

/**
 * This uptime clock stops during deep sleep.
 */
private fun uptimeMillis() = SystemClock.uptimeMillis()
