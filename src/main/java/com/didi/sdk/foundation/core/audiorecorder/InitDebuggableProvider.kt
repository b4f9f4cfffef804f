/*
 * Acts as a no-argument function that returns the isDebuggable flag of the config it was
 * constructed with.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class InitDebuggableProvider(
    private val serviceConfig: AudioRecordServiceConfig
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return serviceConfig.isDebuggable
    }
}
