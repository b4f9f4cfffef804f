/*
 * A single shared instance runs delayed tasks on the main thread for any caller; for example, a
 * delay of 2 with SECONDS becomes 2000 ms.
 */
package ec

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Posts work to the main thread.
 */
enum class MainThreadHandler {
    Instance;

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun postDelayed(task: Runnable, delay: Long, unit: TimeUnit): Boolean =
        handler.postDelayed(task, unit.toMillis(delay))
}
