/*
 * Looks up the passport manager through the provider's serviceConfig every time it is invoked,
 * instead of once at construction.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherPassportManagerProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
        // The result is null when serviceConfig or bizManagers is null.
        return provider.serviceConfig?.bizManagers?.passportManager
    }
}
