/*
 * Writes messages to the Android log under the Executor tag at info, debug or error level;
 * logError does the same as error.
 */
package app.reflect

import android.util.Log

/**
 * Log of the executor module.
 */
object ExecutorLogger {
    private const val TAG = "Executor"

    @JvmStatic
    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun logError(msg: String) = error(msg)
}
