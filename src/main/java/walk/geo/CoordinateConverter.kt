/*
 * Turns inner-map coordinates into common LatLng values, one point or a whole list, with latitude
 * and longitude copied unchanged.
 */
package walk.geo

import com.didi.common.map.model.LatLng
import com.didi.map.outer.model.LatLng as InnerLatLng

class CoordinateConverter {
    companion object {
        fun toLatLng(latLng: InnerLatLng): LatLng { return LatLng(latLng.latitude, latLng.longitude) }

        fun convertAll(list: List<InnerLatLng>): List<LatLng> {
            val converted = mutableListOf<LatLng>()
            // The output keeps the input order.
            for (item in list) { converted.add(toLatLng(item)) }
            return converted
        }
    }
}
