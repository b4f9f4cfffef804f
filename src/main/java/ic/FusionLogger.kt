/*
 * Builds lines of the form "[ Fusion ] tag : message" and passes them to the one sink set by
 * setLogger.
 */
package ic

import kotlin.jvm.JvmStatic

object FusionLogger {
    private var sink: FusionLogSink? = null

    @JvmStatic
    fun logTagged(tag: String = "", message: String = "") {
        logInternal(tag, message)
    }

    @JvmStatic
    fun log(message: String = "") {
        logInternal("", message)
    }

    private fun logInternal(tag: String = "", message: String = "") {
        val builder = StringBuilder()
        builder.append("[ Fusion ] ").append(tag).append(" : ").append(message)
        // Until setLogger is called the sink is null, so earlier messages are dropped.
        sink?.write(builder.toString())
        builder.clear()
    }

    fun setLogger(sink: FusionLogSink) {
        this.sink = sink
    }
}
