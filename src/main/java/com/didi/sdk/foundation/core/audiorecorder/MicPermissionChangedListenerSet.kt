/*
 * A factory object whose invoke builds a new thread-safe set for microphone permission callbacks.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionChangedListenerSet : Function0<MutableSet<MicPermissionCheckCallback>> {
    override fun invoke(): MutableSet<MicPermissionCheckCallback> {
        // Equal callbacks are stored once, and adding null throws NullPointerException because
        // ConcurrentHashMap forbids null keys.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
