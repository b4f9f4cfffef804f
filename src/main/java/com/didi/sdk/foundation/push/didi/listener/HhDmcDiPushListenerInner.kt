/*
 * Listens on kMsgTypeHhAppPushMessageReq instead of the parent's type; registerListener and
 * unregisterListener forward TargetedReceivers to the parent's addListener and removeListener.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import push.api.TargetedReceiver

/**
 * [DmcDiPushListenerInner] on the host app's own push channel.
 */
class HhDmcDiPushListenerInner : DmcDiPushListenerInner() {
    override fun getMsgType() = MsgType.kMsgTypeHhAppPushMessageReq

    fun registerListener(listener: TargetedReceiver<*>) = addListener(listener)

    fun unregisterListener(listener: TargetedReceiver<*>) = removeListener(listener)
}
