/*
 * Specializes the generic two-stage decoder for pay pushes: main-channel messages whose envelope
 * type is kPushMessageTypeDriverMsgPayReq are decoded as DriverMsgPayReq and handed to the
 * subclass's onReceive.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.squareup.wire.Wire

/**
 * Receives the "payment done" pushes.
 */
abstract class PayDiPushListener : AbsNormalDiPushListener<DriverMsgPayReq>() {
    override fun getMessageClass() = DriverMsgPayReq::class.java

    override fun getMsgType() = MsgType.kMsgTypeAppPushMessageReq

    override fun getPushMessageType() = PushMessageType.kPushMessageTypeDriverMsgPayReq

    /**
     * Only forwards the message, so a subclass implements onReceive rather than onMessage.
     */
    override fun onMessage(wire: Wire, msg: DriverMsgPayReq) = onReceive(wire, msg)

    abstract fun onReceive(wire: Wire, msg: DriverMsgPayReq)
}
