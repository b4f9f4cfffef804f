/*
 * Thin facade over the TPushManager singleton; only start does more than forward, adding a notice
 * to DiPushCenter after the manager is asked to start.
 */
package com.didi.sdk.foundation.push.didi.connection

import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.contrl.TPushManager

/**
 * Drives the long-link connection.
 */
object PushConnService {
    /** Starts the link and tells the connection state listeners whether it runs offline. */
    fun start(isOffline: Boolean) {
        TPushManager.getInstance().start()
        // Comes after TPushManager.start, so the notice follows the start request and carries the
        // offline flag.
        DiPushCenter.notifyStartPush(isOffline)
    }

    fun stop() = TPushManager.getInstance().stop()

    fun pause() = TPushManager.getInstance().pause()

    fun resume() = TPushManager.getInstance().resume()

    fun disconnect() = TPushManager.getInstance().disconnect()
}
