/*
 * A factory object that returns a new concurrent set for recording error listeners on each invoke.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordErrorListenerSet : Function0<MutableSet<AudioRecordErrorListener>> {
    override fun invoke(): MutableSet<AudioRecordErrorListener> {
        // Null listeners are rejected with NullPointerException, because ConcurrentHashMap does
        // not accept null keys.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
