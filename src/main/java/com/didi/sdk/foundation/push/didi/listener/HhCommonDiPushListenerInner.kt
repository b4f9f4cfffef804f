/*
 * Runs the same fan-out as its parent, but on kMsgTypeHhAppPushMessageReq; registerListener and
 * unregisterListener only forward to addListener and removeListener.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import push.api.PushListener

/**
 * [CommonDiPushListenerInner] on the host app's own push channel.
 */
class HhCommonDiPushListenerInner : CommonDiPushListenerInner() {
    override fun getMsgType() = MsgType.kMsgTypeHhAppPushMessageReq

    fun registerListener(listener: PushListener) = addListener(listener)

    fun unregisterListener(listener: PushListener) = removeListener(listener)
}
