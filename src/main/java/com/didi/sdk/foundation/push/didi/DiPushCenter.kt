/*
 * Owns the long-connection push channel as a single process-wide object. Outgoing messages go
 * through TPushManager, and BinaryMsg payloads are stamped with the current city and country; each
 * send returns the message ID as a non-negative BigInteger. Incoming data reaches listeners
 * registered with PushRecvDataManager. init registers the built-in common and targeted
 * dispatchers, the SPI-discovered listeners and the connection-state subscribers, wrapping each
 * through a PushHandler when one is present. The object also follows login state, starting the
 * connection on login and stopping and disconnecting it on logout, while destroy reverses init.
 */
package com.didi.sdk.foundation.push.didi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import com.didi.sdk.business.api.LoginListeners
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire
import push.api.ConnectionStateListener
import push.api.PushListener
import push.api.TargetedReceiver
import spi.ServiceLoader
import spiannotation.ServiceInterface
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

/**
 * 单例对象，管理长链接推送的连接与各类推送监听。
 */
object DiPushCenter : LoginListeners.LoginStateListener {

    private const val TAG = "PushCenter -> "

    @JvmStatic
    fun sendMessage(type: MsgType, msg: Message): BigInteger //用户端主动发送消息
        = sendMessageWithType(type.value, msg)

    /**
     * Sends raw bytes. When the city ID is non-negative and the bytes parse as a BinaryMsg, the
     * message is rebuilt from only its type and payload plus the city and country fields, so any
     * other parsed fields are dropped. Bytes that fail to parse, or a negative city ID, are sent
     * unchanged.
     */
    @JvmStatic
    fun sendBytes(msgType: Int, bytes: ByteArray?): BigInteger? {
        var msgBytes = bytes
        val cityId = SpiDepsApi.getCityId()
        if (cityId >= 0) {
            var msg: BinaryMsg? = null
            try {
                msg = Wire().parseFrom(msgBytes, BinaryMsg::class.java)
            } catch (e: Exception) {
                // 无法解析为BinaryMsg时按原数据发送
            }
            if (msg != null) {
                msgBytes = BinaryMsg.Builder()
                    .type(msg.type)
                    .payload(msg.payload)
                    .city_id(cityId.toLong())
                    .location_country(SpiDepsApi.getLocationCountry())
                    .location_cityid(cityId.toString())
                    .build().toByteArray()
            }
        }
        // The buffer passed to send is read afterwards as the ID source. The result of
        // toMsgIdBytes is read with signum 1, so a leading 0xFF byte gives a large positive number
        // rather than a negative one.
        val bytesID = ByteArray(8)
        TPushManager.getInstance()
            .send(msgType, msgBytes, bytesID)
        val msgIdBytes = SpiDepsApi.toMsgIdBytes(bytesID)
        return BigInteger(1, msgIdBytes)                                       //长链接Msg ID
    }

    @JvmStatic
    fun sendMessageWithType(type: Int, msg: Message): BigInteger {
        // A BinaryMsg is routed to sendBinaryMessage so it can get the city fields; any other
        // Message is serialized and sent as is.
        if (msg is BinaryMsg) return sendBinaryMessage(type, msg)
        val bytesID = ByteArray(8)
        TPushManager.getInstance()
            .send(type, msg.toByteArray(), bytesID)
        val msgIdBytes = SpiDepsApi.toMsgIdBytes(bytesID)
        return BigInteger(1, msgIdBytes)
    }

    @JvmStatic
    fun sendBinaryMessage(type: Int, msg: BinaryMsg): BigInteger {
        val bytesID = ByteArray(8)
        // Location is filled in only when the caller left city_id unset or at its default, so an
        // explicit city is kept. Builder(msg) copies every other field, unlike sendBytes. A
        // negative city ID falls through, and the message is sent unchanged.
        if (msg.city_id == null || msg.city_id == BinaryMsg.DEFAULT_CITY_ID) {
            val cityId = SpiDepsApi.getCityId()
            if (cityId >= 0) {
                val newBinaryMsg = BinaryMsg.Builder(msg)
                    .city_id(cityId.toLong())
                    .location_country(SpiDepsApi.getLocationCountry())
                    .location_cityid(cityId.toString())
                    .build()
                TPushManager.getInstance()
                    .send(type, newBinaryMsg.toByteArray(), bytesID)
                val msgIdBytes = SpiDepsApi.toMsgIdBytes(bytesID)
                return BigInteger(1, msgIdBytes)
            }
        }
        TPushManager.getInstance()
            .send(type, msg.toByteArray(), bytesID)
        val msgIdBytes = SpiDepsApi.toMsgIdBytes(bytesID)
        return BigInteger(1, msgIdBytes)
    }

    // common listener
    private val commonPushListener by lazy { CommonDiPushListenerInner() }
    /**
     * Each add and remove below touches both a plain dispatcher and its Hh counterpart, so one
     * PushListener is held by both. Lazy creation defers building them until init or the first add
     * or remove call.
     */
    private val commonPushListenerHh by lazy { HhCommonDiPushListenerInner() }

    // targeted listener
    private val dmcPushListener by lazy { DmcDiPushListenerInner() }
    private val dmcPushListenerHh by lazy { HhDmcDiPushListenerInner() }

    /**
     * Copy-on-write set, so notifyStartPush can iterate while subscribers are added or removed,
     * and adding the same listener twice keeps one entry.
     */
    private val onStartPushListeners = CopyOnWriteArraySet<ConnectionStateListener>()

    /**
     * 连接状态监听，可供其他sdk直接注册。<br/>
     */
    fun addSubscriber(listener: ConnectionStateListener?): Any =
        if (listener != null) onStartPushListeners.add(listener) else Unit

    /**
     * Assigned by init. Until then it is null, and addConnectionRspListener and
     * removeConnectionRspListener return without acting on it.
     */
    @SuppressLint("StaticFieldLeak")
    private var connectionListener: PushConnStateListener? = null
    /**
     * Looked up once, when the object is first initialized. When this is null, listeners are
     * registered with PushRecvDataManager unwrapped.
     */
    private val PUSH_HANDLER: PushHandler? = ServiceLoader.load(PushHandler::class.java).get()

    /** The wrapper registered for each listener, so that removal takes out what was added. */
    private val wrappedListeners = ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    /**
     * A null receiver yields null and registers nothing.
     */
    fun handleLinkStateOffline(receiver: BroadcastReceiver?): Unit? = receiver?.let { //注册链路断开的广播接收
        BroadcastUtil.registerReceiver(it, "action_link_state_offline")
    }

    fun handleLinkStateOnline(receiver: BroadcastReceiver?): Unit? = receiver?.let { //注册链路建立的广播接收
        BroadcastUtil.registerReceiver(it, "action_link_state_online")
    }

    fun isConnected(): Boolean = TPushManager.getInstance().isConnected()

    /**
     * Detaches the login listener, unregisters every listener group, then stops the connection.
     */
    fun destroy() {
        SpiDepsApi.removeLoginStateListener(this)
        removeAllListeners()
        stopPush()
    }

    /**
     * 添加推送监听，手动注册监听
     * @param listener 推送监听
     */
    fun addDynamicListener(listener: AbsPushRcvDataListener?) {
        if (null != listener) {
            ServiceLocator.logger().info(
                TAG,
                "添加DiPush监听（动态注册）：${listener.javaClass.name}"
            )
        }
        addPushListener(listener)
    }

    /**
     * 移除推送监听，手动移除监听
     * @param listener 推送监听
     */
    fun removeDynamicListener(listener: AbsPushRcvDataListener?) {
        if (null != listener) {
            ServiceLocator.logger().info(
                TAG,
                "移除DiPush监听（动态注册）：${listener.javaClass.name}"
            )
        }
        removePushListener(listener)
    }

    // 注册监听
    fun addCommonListener(listener: PushListener?) {
        // Null is ignored; otherwise the listener goes to both common dispatchers.
        listener ?: return
        commonPushListener.addListener(listener)
        commonPushListenerHh.registerListener(listener)
    }

    @Suppress("unused")
    fun addTargetedListener(listener: TargetedReceiver<*>?) {
        listener ?: return
        dmcPushListener.addListener(listener)
        dmcPushListenerHh.registerListener(listener)
    }

    // 移除监听
    fun removeCommonListener(listener: PushListener?) {
        listener ?: return
        commonPushListener.removeListener(listener)
        commonPushListenerHh.unregisterListener(listener)
    }

    fun removeTargetedListener(listener: TargetedReceiver<*>?) {
        listener ?: return
        dmcPushListener.removeListener(listener)
        dmcPushListenerHh.unregisterListener(listener)
    }

    /**
     * 恢复长链接推送
     */
    fun resumePush() = PushConnService.resume()

    /**
     * 暂停长链
     * */
    fun suspendPush() {
        PushConnService.pause()
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        // The application context is kept instead of the caller's, because the connection listener
        // is stored in this process-wide object and outlives any single component.
        val appContext = context.applicationContext
        connectionListener = PushConnStateListener(appContext)
        SpiDepsApi.addLoginStateListener(this)
        PushLog.setLevel(if (SpiDepsApi.isDebug()) 3 else 8)
        // Must follow the assignment of connectionListener, or addConnectionRspListener would
        // receive null and skip the TPush connection listener.
        registerAllListeners()
    }

    /**
     * 启动推送连接
     */
    fun startPush() {
        // A normal start always requests non-offline mode.
        startPushConnection(false)
    }

    /**
     * 主动断开推送连接
     */
    fun disconnectPush() {
        PushConnService.disconnect()
    }

    /**
     * 停止推送
     */
    fun stopPush() {
        PushConnService.stop()
    }

    /*
    * 注册tpush的连接回调
    * */
    fun addConnectionRspListener(listener: IConnectionRspListener?) {
        listener ?: return
        TPushManager.getInstance().addConnectionRspListener(listener)
    }

    fun removeConnectionRspListener(listener: IConnectionRspListener?) {
        listener ?: return
        TPushManager.getInstance().removeConnectionRspListener(listener)
    }

    /**
     * With a PushHandler, getOrPut stores one wrapper per original listener. Adding the same
     * listener again reuses the first wrapper, and removePushListener can find the exact object
     * that PushRecvDataManager holds.
     */
    private fun addPushListener(listener: AbsPushRcvDataListener?) {
        if (listener == null) return
        // 有PushHandler时使用其包装后的监听
        val dispatchListener = PUSH_HANDLER?.let { wrappedListeners.getOrPut(listener) { it.wrapListener(listener) } }
            ?: listener
        PushRecvDataManager.getInstance()
                .addListener(dispatchListener)
    }

    private fun removePushListener(listener: AbsPushRcvDataListener?) {
        listener ?: return
        // Removes the stored wrapper if there is one, dropping its map entry; otherwise it removes
        // the listener itself, matching what addPushListener registered without a handler.
        PushRecvDataManager.getInstance()
                .removeListener(wrappedListeners.remove(listener) ?: listener)
    }

    /**
     * Mirrors registerAllListeners group by group: built-in dispatchers, DiPushListener services
     * that are also AbsPushRcvDataListener, AbsPushRcvDataListener services, the TPush connection
     * listener and ConnectionStateListener subscribers.
     */
    private fun removeAllListeners() {
        // 移除内置监听
        removePushListener(commonPushListener)
        removePushListener(commonPushListenerHh)
        removePushListener(dmcPushListener)
        removePushListener(dmcPushListenerHh)
        // 移除静态注册监听
        ServiceLoader.load(DiPushListener::class.java).forEach {
            if (it is AbsPushRcvDataListener) {
                ServiceLocator.logger().info(
                    TAG,
                    "移除DiPush监听（静态注册）：${it.javaClass.name}"
                )
                removePushListener(it)
            }
        }
        // 移除SPI注册监听
        ServiceLoader.load(AbsPushRcvDataListener::class.java).forEach {
            removePushListener(it)
        }
        //移除tpush的连接监听
        removeConnectionRspListener(connectionListener)
        ServiceLoader.load(ConnectionStateListener::class.java).forEach {
            removeSubscriber(it)
        }
    }

    fun removeSubscriber(listener: ConnectionStateListener?): Any =
        if (listener != null) onStartPushListeners.remove(listener) else Unit

    /**
     * 通知所有连接状态监听推送已启动
     */
    fun notifyStartPush(isOffline: Boolean) {
        // Passes the same flag to every subscriber, in the set's iteration order.
        for (listener in onStartPushListeners) {
            listener.onOfflineChanged(isOffline)
        }
    }

    /**
     * 静态注册监听
     */
    private fun registerAllListeners() {
        // 内置监听
        addPushListener(commonPushListener)
        addPushListener(commonPushListenerHh)
        addPushListener(dmcPushListener)
        addPushListener(dmcPushListenerHh)
        // 静态注册监听
        ServiceLoader.load(DiPushListener::class.java).forEach {
            // Only DiPushListener services that also extend AbsPushRcvDataListener can be handed
            // to PushRecvDataManager; others are skipped without a log.
            if (it is AbsPushRcvDataListener) {
                ServiceLocator.logger().info(
                    TAG,
                    "添加DiPush监听（静态注册）：${it.javaClass.name}"
                )
                addPushListener(it)
            }
        }
        ServiceLoader.load(AbsPushRcvDataListener::class.java).forEach {
            addPushListener(it)
        }
        //添加tpush的连接监听
        addConnectionRspListener(connectionListener)
        ServiceLoader.load(ConnectionStateListener::class.java).forEach {
            addSubscriber(it)
        }
    }

    /**
     * Service interface looked up through ServiceLoader. addPushListener uses wrapListener to
     * replace the object registered with PushRecvDataManager.
     */
    @Suppress("unused")
    @ServiceInterface
    interface PushHandler {
        fun wrapListener(listener: AbsPushRcvDataListener): AbsPushRcvDataListener

        fun dispatchListener(listener: AbsPushRcvDataListener)
    }

    /**
     * 启动推送连接，未登录时不启动，启动失败时以非离线模式重试
     */
    fun startPushConnection(isOffline: Boolean) {
        val isLogin = SpiDepsApi.isLogin()
        // A logged-out session never opens the connection; onLoginStateChanged calls back here
        // through startPush once login succeeds.
        if (!isLogin) {
            SpiDepsApi.log(
                TAG,
                " startPush cancelled. (logout)"
            )
            return
        }

        val isConnected = isConnected()
        SpiDepsApi.log(TAG, " startPush. connected = $isConnected")

        // A live connection is left alone, so repeated calls do not restart it.
        if (!isConnected) {
            // The fallback runs when the first start throws or yields null; for example,
            // start(true) throwing is retried as start(false). An exception from the retry is also
            // caught by runCatching and discarded.
            kotlin.runCatching {
                PushConnService.start(isOffline)
            }.getOrNull() ?: kotlin.runCatching {
                PushConnService.start(false)
            }
        }
    }

    /**
     * Login starts push in non-offline mode; logout stops the service and then also disconnects
     * the link.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            startPush()
        } else {
            stopPush()
            disconnectPush()
        }
    }
}
