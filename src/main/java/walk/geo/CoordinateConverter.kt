package walk.geo

import com.didi.common.map.model.LatLng
import com.didi.map.outer.model.LatLng as InnerLatLng

class CoordinateConverter {
    companion object {
        fun toLatLng(latLng: InnerLatLng): LatLng { return LatLng(latLng.latitude, latLng.longitude) }

        /**
         * Keeps input order; an empty input gives an empty list.
         */
        fun convertAll(list: List<InnerLatLng>): List<LatLng> {
            val array = mutableListOf<LatLng>()
            for (item in list) { array.add(toLatLng(item)) }
            return array
        }
    }
}
