/*
 * Sends state-detection analytics through BusinessTracker. reportShow and reportClick send the
 * item events keyed by source and state, and the click also carries its text. trackExpose and
 * trackNavClick send the hot map recommendation's POI name and distance.
 */
package cm

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse

/**
 * Events of the state-detection rows. A row reports its show and the click of its button with the
 * page it sits on ([source]) and its state code.
 */
object StateTracker {
    const val EVENT_ITEM_SHOW = "hh_state_detection_item_sw"
    const val EVENT_ITEM_CLICK = "hh_state_detection_item_ck"
    const val EVENT_HOT_MAP_SHOW = "hh_state_detection_hotmap_recommend_sw"
    const val EVENT_HOT_MAP_NAV_CLICK = "hh_state_detection_hotmap_nav_ck"

    fun reportShow(source: Int, state: Int) {
        BusinessTracker.getInstance().track(EVENT_ITEM_SHOW, hashMapOf<String, Any>("source" to source, "state" to state))
    }

    fun reportClick(source: Int, state: Int, text: String) {
        BusinessTracker.getInstance().track(
            EVENT_ITEM_CLICK,
            hashMapOf<String, Any>("source" to source, "state" to state, "text" to text)
        )
    }

    /**
     * Expose and nav click send identical params and differ only in the event name.
     */
    fun trackExpose(item: StateDetectHotMapRecommendResponse.Data.Item) {
        BusinessTracker.getInstance().track(EVENT_HOT_MAP_SHOW, hotMapParams(item))
    }

    fun trackNavClick(item: StateDetectHotMapRecommendResponse.Data.Item) {
        BusinessTracker.getInstance().track(EVENT_HOT_MAP_NAV_CLICK, hotMapParams(item))
    }

    /**
     * A null name or distance becomes an empty string, so both keys are always present:
     * locationName null and distanceDesc "2km" give poi_name "" and distance "2km".
     */
    private fun hotMapParams(item: StateDetectHotMapRecommendResponse.Data.Item): Map<String, Any> =
        hashMapOf("poi_name" to (item.locationName ?: ""), "distance" to (item.distanceDesc ?: ""))
}
