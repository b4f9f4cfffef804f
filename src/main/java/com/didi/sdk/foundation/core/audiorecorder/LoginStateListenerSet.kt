/*
 * Acts as a no-argument factory for concurrent sets of login state change listeners, and each call
 * returns a separate empty set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object LoginStateListenerSet : Function0<MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener>> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
        // Iterating while listeners are added or removed raises no
        // ConcurrentModificationException, because ConcurrentHashMap iterators are weakly
        // consistent.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
