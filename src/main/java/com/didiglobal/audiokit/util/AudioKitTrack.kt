/*
 * Reports audio errors as one analytics event that carries err_key and err_info fields.
 */
package com.didiglobal.audiokit.util

import com.didichuxing.omega.sdk.Omega

object AudioKitTrack {

    fun track(
        errKey: String,
        errInfo: String
    ) {
        // Any throwable from reporting is swallowed, so callers never fail here.
        try {
            Omega.trackEvent(
                "tech_audio_kit_other_error",
                hashMapOf(Pair("err_key", errKey), Pair("err_info", errInfo))
            )
        } catch (ignore: Throwable) {
        }
    }
}
