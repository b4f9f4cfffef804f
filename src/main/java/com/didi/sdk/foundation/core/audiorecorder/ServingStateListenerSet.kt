/*
 * Supplies, as a no-argument function, a fresh concurrent set for travel serving state change
 * listeners, so several threads may register and notify without extra locks.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object ServingStateListenerSet : Function0<MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
        // Each call allocates a new empty set, and nothing is shared between calls.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
