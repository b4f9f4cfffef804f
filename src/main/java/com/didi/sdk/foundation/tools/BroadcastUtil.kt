/*
 * Sends and receives app-internal broadcasts through the application context: sending sets the
 * package, and registering marks the receiver unexported where the platform allows it.
 */
package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.core2.AppContextHolder

/**
 * Broadcasts within the app: each intent is limited to the app's own package.
 */
object BroadcastUtil {
    @JvmStatic
    fun sendBroadcast(intent: Intent) {
        val context = AppContextHolder.getAppContext()
        // Intent.setPackage returns the same Intent, so the caller's intent object keeps the
        // package after this call.
        context.sendBroadcast(intent.setPackage(context.packageName))
    }

    /** Registers [receiver] for the app's own broadcasts of [action]. */
    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, action: String) {
        val context = AppContextHolder.getAppContext()
        val filter = IntentFilter(action)
        // The flag overload exists from Android 13 (TIRAMISU); RECEIVER_NOT_EXPORTED there keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }
}
