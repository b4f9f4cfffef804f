/*
 * Writes debug lines to the app's log service as "tag: message".
 */
package df0

import com.didi.sdk.business.api.ServiceLocator

/**
 * The map pages' debug log, on the app's log.
 */
object Logger {
    @JvmStatic
    fun d(tag: String, msg: String) {
        ServiceLocator.log().d("$tag: $msg")
    }
}
