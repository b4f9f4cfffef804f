package com.didi.sdk.business.core.carstatus.api

/**
 * The driver's listening state: online (taking orders) or offline.
 */
class OnlineStateBusinessService private constructor() {
    private var online = false

    fun goOnline() {
        online = true
    }

    fun isOnline(): Boolean = online

    companion object {
        private val INSTANCE = OnlineStateBusinessService()

        @JvmStatic
        fun getInstance(): OnlineStateBusinessService = INSTANCE
    }
}
