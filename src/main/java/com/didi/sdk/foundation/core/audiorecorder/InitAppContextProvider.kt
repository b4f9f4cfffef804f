/*
 * Supplies the application Context as a no-argument function by reading appContext from the config
 * passed at construction on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class InitAppContextProvider(
    private val serviceConfig: AudioRecordServiceConfig
) : Function0<Context> {

    override fun invoke(): Context {
        return serviceConfig.appContext
    }
}
