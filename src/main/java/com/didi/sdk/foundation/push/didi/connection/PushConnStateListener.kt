/*
 * Turns connection responses from the push layer into app-internal broadcasts that other
 * components can listen for.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import android.content.Intent
import com.didi.sdk.tpush.IConnectionRspListener

/**
 * Broadcasts within the app when the long link comes up ("action_link_state_online") or goes down
 * ("action_link_state_offline").
 */
class PushConnStateListener(private val context: Context) : IConnectionRspListener {
    override fun onConnectionRsp(connected: Boolean) {
        val action = if (connected) "action_link_state_online" else "action_link_state_offline"
        // setPackage limits delivery to receivers inside this app's own package.
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
