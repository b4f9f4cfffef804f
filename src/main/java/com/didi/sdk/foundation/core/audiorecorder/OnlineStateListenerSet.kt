/*
 * Supplies, as a no-argument function, a fresh concurrent set for online state change listeners,
 * so callers can register and unregister from any thread.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OnlineStateListenerSet : Function0<MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener>> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
        // No instance is cached here, so two calls yield two independent sets and whoever holds
        // the result owns it.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
