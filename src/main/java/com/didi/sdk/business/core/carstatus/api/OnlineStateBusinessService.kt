/*
 * One shared instance keeps the online and blocked flags; start off and end off both end in
 * setOnline, which is the only place that tells the web pages.
 */
package com.didi.sdk.business.core.carstatus.api

import com.didi.sdk.business.api.WebViewManager
import guard.RideStatusGuard

/**
 * The driver's online state: start off puts the driver online when the ride status guard allows it,
 * end off takes the driver offline.
 * A change is told to the open web pages.
 */
class OnlineStateBusinessService private constructor() : OnlineStateBusinessServiceProvider {

    @Volatile
    private var online = false

    /** While set, the driver may not go online (the server has blocked it). */
    @Volatile
    private var blocked = false

    override fun startOff() {
        if (RideStatusGuard.checkAllowed(false)) setOnline(true)
    }

    /**
     * The params carry no fields and are not read.
     */
    override fun endOff(params: OnlineStateBusinessServiceProvider.EndOffParams) = setOnline(false)

    override fun isOnline(): Boolean = online

    fun isBlocked(): Boolean = blocked

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
    }

    /** The same as [startOff], under the name the hot-map cards use. */
    fun goOnline() = startOff()

    fun setOnline(online: Boolean) {
        // A repeated value returns here, so web pages hear only real changes: two calls to
        // setOnline(true) send 1 once.
        if (this.online == online) {
            return
        }
        this.online = online
        // Pages receive 1 for online and 0 for offline.
        WebViewManager.getInstance().notifyOnlineStateChanged(if (online) 1 else 0)
    }

    companion object {
        private val INSTANCE = OnlineStateBusinessService()

        @JvmStatic
        fun getInstance(): OnlineStateBusinessService = INSTANCE
    }
}
