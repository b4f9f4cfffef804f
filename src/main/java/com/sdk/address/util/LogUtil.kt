/*
 * Writes each message as "tag: message". Debug messages go to the log's d; info and error messages
 * both go to its f, and errors get an added marker.
 */
package com.sdk.address.util

import com.didi.sdk.business.api.ServiceLocator

/**
 * The address module's log, on the app's log.
 */
object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        ServiceLocator.log().d("$tag: $msg")
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        ServiceLocator.log().f("$tag: $msg")
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        ServiceLocator.log().f("$tag: error: $msg")
    }
}
