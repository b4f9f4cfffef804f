/*
 * Looks up the online state manager through the provider's serviceConfig on each call, rather than
 * once at construction.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherOnlineStateManagerProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
        // The result is null when serviceConfig or bizManagers is null.
        return provider.serviceConfig?.bizManagers?.onlineStateManager
    }
}
