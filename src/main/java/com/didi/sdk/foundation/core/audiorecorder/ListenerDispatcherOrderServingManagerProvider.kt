/*
 * Looks up the order serving manager through the provider's serviceConfig at each invocation,
 * rather than capturing it at construction.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherOrderServingManagerProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
        // The result is null if serviceConfig or its bizManagers is null.
        return provider.serviceConfig?.bizManagers?.orderServingManager
    }
}
