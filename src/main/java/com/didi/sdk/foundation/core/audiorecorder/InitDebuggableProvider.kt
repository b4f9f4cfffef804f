package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import job.api.ValueProvider

internal class InitDebuggableProvider(
    private val serviceConfig: AudioRecordServiceConfig
) : ValueProvider<Boolean> {

    override fun invoke(): Boolean {
        // Reads the config given at construction, not a live lookup.
        return serviceConfig.isDebuggable
    }
}
