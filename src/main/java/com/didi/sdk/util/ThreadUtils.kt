/*
 * Both methods post to Schedulers.mainHandler() and drop the handler's boolean result, unlike
 * UiThreadHandler.postDelayed, which returns it and accepts null.
 */
package com.didi.sdk.util

import com.didi.sdk.tools.utils.Schedulers

/**
 * Posts work to the main thread.
 */
object ThreadUtils {
    @JvmStatic
    fun post(runnable: Runnable) {
        Schedulers.mainHandler().post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        Schedulers.mainHandler().postDelayed(runnable, delayMillis)
    }
}
