/*
 * Routes incoming UnifyReq push messages to TargetedReceiver instances, keyed by the message id.
 * Receivers found through the service loader are registered on a background thread when the object
 * is built, and callers can also add or remove receivers at any time. Every access to the shared
 * map is guarded by this object's monitor. Dispatch works on a copy of the matching set, so
 * receivers run outside the lock.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import ch.DmcMessage
import push.api.TargetedReceiver
import spi.ServiceLoader

open class DmcDiPushListenerInner : AbsNormalDiPushListener<UnifyReq>() {

    /**
     * Sets are created on first use and keep insertion order. Adding a receiver twice for the same
     * id has no effect, and removal leaves empty sets in place.
     */
    private val receiversByMsgType = ArrayMap<Int, MutableSet<TargetedReceiver<*>>>()

    init {
        // Registers the receivers discovered through the service loader
        Schedulers.runOnBackground { addStaticListeners(ServiceLoader.load(TargetedReceiver::class.java)) }
    }

    override fun getMessageClass() = UnifyReq::class.java

    override fun getMsgType() = MsgType.kMsgTypeAppPushMessageReq

    override fun getPushMessageType() = PushMessageType.kPushMessageTypeUnifyReq

    override fun onMessage(wire: Wire, msg: UnifyReq) {
        // The snapshot lets receivers add or remove listeners during dispatch. The log only fires
        // when no set exists for the id; an empty set after removals dispatches nothing and logs
        // nothing.
        synchronized(this) { receiversByMsgType[msg.id]?.toList() }?.forEach { dispatchTo(it, msg) }
            ?: SpiDepsApi.log(TAG, "No listener was found for dmc msg: ${msg.id}")
    }

    private fun <T> dispatchTo(listener: TargetedReceiver<T>, msg: UnifyReq) {
        try {
            listener.onReceived(DmcMessage(msg, listener))
        } catch (e: Exception) {
            SpiDepsApi.log(TAG, "Failed to parse dmc msg body. ${e.localizedMessage}")
        }
    }

    @Synchronized
    fun addListener(listener: TargetedReceiver<*>) {
        ServiceLocator.get().info(TAG, "添加DmcDiPush监听（动态注册）：${listener::class.java.name}")
        // A receiver whose target types are null is skipped entirely.
        if (null != listener.getTargetMsgTypes()) {
            for (msgType in listener.getTargetMsgTypes()) {
                var listeners = receiversByMsgType[msgType]
                if (null == listeners) {
                    listeners = LinkedHashSet()
                    receiversByMsgType[msgType] = listeners
                }
                listeners.add(listener)
            }
        }
    }

    @Synchronized
    fun addListeners(handlers: MutableIterable<TargetedReceiver<*>>) {
        // The monitor is reentrant, so the nested addListener calls hold the same lock and the
        // batch is applied as one step.
        handlers.forEach { addListener(it) }
    }

    @Synchronized
    private fun addStaticListeners(listeners: MutableIterable<TargetedReceiver<*>>) {
        listeners.forEach { addStaticListener(it) }
    }

    @Synchronized
    private fun addStaticListener(listener: TargetedReceiver<*>) {
        ServiceLocator.get().info(TAG, "添加DmcDiPush监听（静态注册）：${listener::class.java.name}")
        if (null != listener.getTargetMsgTypes()) {
            for (msgType in listener.getTargetMsgTypes()) {
                var listeners = receiversByMsgType[msgType]
                if (null == listeners) {
                    listeners = LinkedHashSet()
                    receiversByMsgType[msgType] = listeners
                }
                listeners.add(listener)
            }
        }
    }

    @Synchronized
    fun removeListener(listener: TargetedReceiver<*>) {
        ServiceLocator.get().info(TAG, "移除DmcDiPush监听（动态注册）：${listener::class.java.name}")
        listener.getTargetMsgTypes()?.forEach {
            receiversByMsgType[it]?.remove(listener)
        }
    }

    companion object {

        private const val TAG = "DmcDiPushListenerInner"
    }
}
