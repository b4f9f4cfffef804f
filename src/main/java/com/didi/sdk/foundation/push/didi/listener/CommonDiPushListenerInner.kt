/*
 * Listens on one long-link channel, parses each message as a BinaryMsg envelope and passes its
 * payload as UTF-8 text to registered PushListeners, choosing them by the envelope's type.
 * Subclasses change the channel by overriding getMsgType.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Wire
import push.api.PushListener
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands the payload of each app push, as text, to the [PushListener]s whose message type is the
 * envelope's type.
 */
open class CommonDiPushListenerInner : AbsPushRcvDataListener() {
    /**
     * Copy-on-write, so listeners can be added or removed during a dispatch.
     */
    private val listeners = CopyOnWriteArraySet<PushListener>()

    protected open fun getMsgType() = MsgType.kMsgTypeAppPushMessageReq

    fun addListener(listener: PushListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PushListener) {
        listeners.remove(listener)
    }

    override fun onReceive(msgType: Int, data: ByteArray?) {
        // Messages from other channels, and null data, are ignored.
        if (msgType != getMsgType().value || data == null) return
        val envelope = try {
            Wire().parseFrom(data, BinaryMsg::class.java)
        } catch (e: IOException) {
            SpiDepsApi.log(javaClass.simpleName, "Failed to parse push: ${e.localizedMessage}")
            return
        }
        // A missing payload reaches the listeners as null text.
        val text = envelope.payload?.utf8()
        // Every listener whose type matches gets the same text, and a listener that matches no
        // envelope type never fires.
        listeners.filter { it.getMsgType() == envelope.type }.forEach { it.onMessage(text) }
    }
}
