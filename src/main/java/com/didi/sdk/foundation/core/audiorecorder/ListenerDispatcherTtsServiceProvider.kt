package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import job.api.ValueProvider

internal class ListenerDispatcherTtsServiceProvider(
    private val provider: AudioRecordServiceProviderImpl
) : ValueProvider<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // Reads the current serviceConfig each time, so callers must handle a null TTS service.
        return provider.serviceConfig?.bizManagers?.ttsService
    }
}
