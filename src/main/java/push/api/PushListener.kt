/*
 * Listener that takes a possibly null string message and reports an integer message type.
 */
package push.api

interface PushListener {
    fun onMessage(msg: String?)
    fun getMsgType(): Int
}
