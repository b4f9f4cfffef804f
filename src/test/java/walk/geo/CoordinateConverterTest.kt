/*
 * Tests that convertAll gives one point per input in input order, here with coordinates unchanged,
 * and an empty list for empty input.
 */
package walk.geo

import com.didi.map.outer.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class CoordinateConverterTest {
    @Test
    fun convertsEachPointInOrder() {
        val out = CoordinateConverter.convertAll(listOf(LatLng(39.9, 116.3), LatLng(31.2, 121.4)))
        assertEquals(listOf(39.9 to 116.3, 31.2 to 121.4), out.map { it.latitude to it.longitude })
        assertEquals(0, CoordinateConverter.convertAll(emptyList()).size)
    }
}
