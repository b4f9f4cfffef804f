/*
 * Looks up the TTS service through the provider's serviceConfig on every call, not once at
 * construction.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherTtsServiceProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // The result is null if serviceConfig or bizManagers is null.
        return provider.serviceConfig?.bizManagers?.ttsService
    }
}
