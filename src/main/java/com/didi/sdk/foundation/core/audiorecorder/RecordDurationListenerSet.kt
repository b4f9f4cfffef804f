/*
 * A factory object that returns a new concurrent set for recording duration listeners on each
 * invoke.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordDurationListenerSet : Function0<MutableSet<AudioRecordDurationListener>> {
    override fun invoke(): MutableSet<AudioRecordDurationListener> {
        // The set's iterator reflects some state at or after its creation and never throws on
        // concurrent changes.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
