/*
 * Keeps the POI pair shown on the search map and derives the marker's pin type from it.
 */
package app.popup

import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair

/**
 * The POIs shown on the search map and the kind of pin that goes with them.
 */
class SearchMapElementController {
    var poiDataPair: SearchPoiDataPair? = null
        private set

    /**
     * Passing show=false clears the pair, so getPinType falls back to "default".
     */
    fun setPoiDataPair(show: Boolean, pair: SearchPoiDataPair) {
        poiDataPair = if (show) pair else null
    }

    /** The kind of the shown POI's marker, "default" with none. */
    fun getPinType(): String = poiDataPair?.poiType ?: "default"
}
