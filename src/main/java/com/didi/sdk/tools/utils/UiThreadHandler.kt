/*
 * A null runnable is dropped and reports false; otherwise the result is whatever the handler's
 * postDelayed returns.
 */
package com.didi.sdk.tools.utils

/**
 * Posts to the main thread through the app's one main-thread handler, so that
 * Schedulers.removeCallbacks removes what is posted here.
 */
object UiThreadHandler {
    @JvmStatic
    fun postDelayed(runnable: Runnable?, delayMillis: Long): Boolean =
        runnable != null && Schedulers.mainHandler().postDelayed(runnable, delayMillis)
}
