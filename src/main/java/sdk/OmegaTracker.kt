/*
 * Forwards an event id and its attribute map unchanged to the event-tracking SDK.
 */
package sdk

import com.didichuxing.omega.sdk.Omega

/**
 * Omega 埋点薄封装。
 */
object OmegaTracker {

    fun trackEvent(
        eventId: String?,
        mapTracks: Map<String, Any>
    ) {
        Omega.trackEvent(eventId, mapTracks)
    }
}
