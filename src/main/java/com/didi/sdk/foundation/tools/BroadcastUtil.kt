package com.didi.sdk.foundation.tools

import android.content.Intent
import app.core2.AppContextHolder

/** Broadcasts inside the app: each intent is limited to the app's own package. */
object BroadcastUtil {
    @JvmStatic
    fun sendBroadcast(intent: Intent) {
        val context = AppContextHolder.getAppContext()
        context.sendBroadcast(intent.setPackage(context.packageName))
    }
}
