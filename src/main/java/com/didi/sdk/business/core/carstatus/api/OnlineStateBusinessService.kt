package com.didi.sdk.business.core.carstatus.api

/**
 * The driver's online state: start off puts the driver online, end off takes the driver offline.
 */
class OnlineStateBusinessService private constructor() : OnlineStateBusinessServiceProvider {

    @Volatile
    private var online = false

    override fun startOff() {
        online = true
    }

    override fun endOff(params: OnlineStateBusinessServiceProvider.EndOffParams) {
        online = false
    }

    override fun isOnline(): Boolean = online

    /** The same as [startOff], under the name the hot-map cards use. */
    fun goOnline() = startOff()

    companion object {
        private val INSTANCE = OnlineStateBusinessService()

        @JvmStatic
        fun getInstance(): OnlineStateBusinessService = INSTANCE
    }
}
