/*
 * Supplies, as a no-argument function, a fresh concurrent set for TtsListener instances.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object TtsListenerSet : Function0<MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener>> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
        // Iteration stays valid while listeners are added or removed concurrently, and null
        // entries throw.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
