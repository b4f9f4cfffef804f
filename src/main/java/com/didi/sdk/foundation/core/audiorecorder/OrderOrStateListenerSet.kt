/*
 * Supplies, as a no-argument function, a fresh concurrent set that holds order or state change
 * listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OrderOrStateListenerSet : Function0<MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener>> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        // Membership follows the listeners' equals and hashCode, so adding an equal listener again
        // leaves the set unchanged.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
