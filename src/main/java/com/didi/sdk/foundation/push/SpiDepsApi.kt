/*
 * Bridges the push module to app-wide services: it relays SignIn changes to its own login
 * listeners and passes city, country, debug flag and logging straight through.
 */
package com.didi.sdk.foundation.push

import android.content.pm.ApplicationInfo
import app.core2.AppContextHolder
import com.didi.sdk.business.api.LoginListeners
import com.didi.sdk.business.api.ServiceLocator
import com.didichuxing.bigdata.dp.locsdk.CurrentCity
import signin.SignIn
import java.util.concurrent.CopyOnWriteArraySet

/**
 * What the push module takes from the rest of the app: sign-in state and its changes, the current
 * city, debug mode and the log.
 */
object SpiDepsApi {
    /**
     * Copy-on-write, so a listener can add or remove itself while a change is being relayed.
     */
    private val loginListeners = CopyOnWriteArraySet<LoginListeners.LoginStateListener>()

    init {
        // Registered once, when the object is first used. Listeners added later hear only the
        // changes that follow and are not told the current state.
        SignIn.addListener { isLogin -> loginListeners.forEach { it.onLoginStateChanged(isLogin) } }
    }

    fun isLogin(): Boolean = SignIn.isSignedIn()

    fun addLoginStateListener(listener: LoginListeners.LoginStateListener) {
        loginListeners.add(listener)
    }

    fun removeLoginStateListener(listener: LoginListeners.LoginStateListener) {
        loginListeners.remove(listener)
    }

    /** The current city id, negative while unknown. */
    fun getCityId(): Int = CurrentCity.getCityId()

    fun getLocationCountry(): String = CurrentCity.getCountry()

    /** The connection writes a message id low byte first; this returns it high byte first. */
    fun toMsgIdBytes(bytes: ByteArray): ByteArray = bytes.reversedArray()

    /**
     * Kotlin applies the infix `and` before `!=`, so this tests the FLAG_DEBUGGABLE bit alone and
     * is true only when the manifest marks the app debuggable.
     */
    fun isDebug(): Boolean =
        AppContextHolder.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun log(tag: String, msg: String) {
        ServiceLocator.logger().info(tag, msg)
    }
}
