/*
 * A factory object that returns a new concurrent set for recording state listeners on each invoke.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordStateListenerSet : Function0<MutableSet<AudioRecordStateListener>> {
    override fun invoke(): MutableSet<AudioRecordStateListener> {
        // Adding and removing from separate threads needs no outside locking, and listeners that
        // are equal by equals are kept once.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
