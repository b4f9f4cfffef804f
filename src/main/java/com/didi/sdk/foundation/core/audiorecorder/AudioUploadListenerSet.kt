/*
 * Acts as a no-argument factory that returns a new concurrent set for upload listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioUploadListenerSet : Function0<MutableSet<AudioRecordUploadListener>> {
    override fun invoke(): MutableSet<AudioRecordUploadListener> {
        // The set is backed by ConcurrentHashMap, so duplicates collapse, null listeners throw,
        // and iteration tolerates concurrent add or remove.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
