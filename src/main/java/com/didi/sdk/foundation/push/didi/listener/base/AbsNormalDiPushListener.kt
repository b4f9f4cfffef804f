/*
 * Decodes in two stages: it parses the outer BinaryMsg envelope, checks it against the expected
 * push message type, then parses the payload into the subclass's message class. Subclasses supply
 * the channel, the push type, the class and the handler.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.io.IOException

/**
 * Receives the pushes of one long-link type whose envelope carries one push message type, and hands
 * on the payload decoded as [getMessageClass].
 */
abstract class AbsNormalDiPushListener<T : Message> : AbsPushRcvDataListener(), DiPushListener {

    abstract fun getMessageClass(): Class<T>

    abstract fun getMsgType(): MsgType

    abstract fun getPushMessageType(): PushMessageType

    abstract fun onMessage(wire: Wire, msg: T)

    override fun onReceive(msgType: Int, data: ByteArray?) {
        if (msgType != getMsgType().value || data == null) return
        // One Wire instance parses both layers and is then handed to onMessage for any further
        // parsing.
        val wire = Wire()
        val msg = try {
            val envelope = wire.parseFrom(data, BinaryMsg::class.java)
            // This return leaves onReceive entirely, so a push of another type is dropped without
            // onMessage being called.
            if (envelope.type != getPushMessageType().value) return
            // A null payload falls back to BinaryMsg.DEFAULT_PAYLOAD, so the second parse runs on
            // those bytes instead of failing on null.
            wire.parseFrom(Wire.get(envelope.payload, BinaryMsg.DEFAULT_PAYLOAD).toByteArray(), getMessageClass())
        } catch (e: IOException) {
            SpiDepsApi.log(javaClass.simpleName, "Failed to parse push: ${e.localizedMessage}")
            return
        }
        // This call sits outside the try, so an IOException thrown by onMessage is not caught
        // here.
        onMessage(wire, msg)
    }
}
