/*
 * Gives the great-circle distance in meters between two points, using the haversine formula on a
 * sphere with a 6371 km radius. The LatLng and DoubleGeo overloads run the same steps.
 */
package walk.geo

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceCalculator {
    fun distance(from: LatLng?, to: LatLng?): Double {
        // A missing endpoint gives 0.0, the same result as two identical points.
        return if (from == null || to == null) 0.0 else {
            val dLat = toRadians(to.latitude - from.latitude)
            val dLng = toRadians(to.longitude - from.longitude)
            val nLat1 = toRadians(from.latitude)
            val nLat2 = toRadians(to.latitude)
            val a = sin(dLat / 2) * sin(dLat / 2) + sin(dLng / 2) * sin(dLng / 2) * cos(nLat1) * cos(nLat2)
            // b is the central angle in radians. Using atan2 with sqrt(1 - a) keeps the result
            // valid as a nears 1.
            val b = 2 * atan2(sqrt(a), sqrt(1 - a))
            // The kilometre radius times the angle, times 1000, gives meters. One degree of
            // latitude (b ≈ 0.017453) gives about 111195 m.
            6371.0 * b * 1000
        }
    }

    private fun toRadians(value: Double): Double { return value * Math.PI / 180 }

    fun distance(from: DoubleGeo?, to: DoubleGeo?): Double {
        return if (from == null || to == null) 0.0 else {
            val dLat = toRadians(to.lat.toDouble() - from.lat.toDouble())
            val dLng = toRadians(to.lng.toDouble() - from.lng.toDouble())
            val nLat1 = toRadians(from.lat.toDouble())
            val nLat2 = toRadians(to.lat.toDouble())
            val a = sin(dLat / 2) * sin(dLat / 2) + sin(dLng / 2) * sin(dLng / 2) * cos(nLat1) * cos(nLat2)
            val b = 2 * atan2(sqrt(a), sqrt(1 - a))
            6371.0 * b * 1000
        }
    }
}
