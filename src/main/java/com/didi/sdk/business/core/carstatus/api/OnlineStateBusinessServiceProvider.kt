/*
 * The nested classes hold data only; EndOffParams has no fields and is made through create(),
 * which Java callers reach statically.
 */
package com.didi.sdk.business.core.carstatus.api

/**
 * Going online (start off) and offline (end off), and the data of the set-online-status answer
 * that the intercept dialogs are built from.
 */
interface OnlineStateBusinessServiceProvider {

    fun startOff()

    fun endOff(params: EndOffParams)

    fun isOnline(): Boolean

    class EndOffParams {
        companion object {
            @JvmStatic
            fun create() = EndOffParams()
        }
    }

    class SetOnlineStatusResponse {
        /** An intercept of going online or offline; type 1 lets end off go on once confirmed. */
        class InterceptData {
            /**
             * Stays 0 until a value is set.
             */
            var type: Int = 0
        }

        /** The old intercept dialog's two button urls. */
        class SetOnlineStatusData {
            var left_url: String = ""
            /**
             * Both urls start as empty strings, never null, when nothing sets them.
             */
            var right_url: String = ""
        }
    }
}
