/*
 * Checks that the dp and sp conversions add 0.5 before truncating, which rounds to the nearest
 * pixel. Also checks that decrementNumberString lowers each digit on its own, with no borrow
 * between digits.
 */
package com.kf.universal.pay.onecar.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NumberKitTest {
    @Test
    fun unitsRoundToNearestPixel() {
        assertEquals((10 * density + 0.5f).toInt(), 10.dpToPx())
        assertEquals(10 * density, 10.dpToPxFloat(), 0f)
        assertEquals(0f, 0.dpToPxFloat(), 0f)
        assertEquals((12 * scale + 0.5f).toInt(), 12.spToPx())
    }

    @Test
    fun decrementsEachDigit() {
        assertEquals("0999", decrementNumberString("1000"))
        assertEquals("09.90", decrementNumberString("10.01"))
        // Each digit drops by one and 0 wraps to 9, as in 1000 giving 0999. The point is kept and
        // other characters are removed. An input with no integer part throws.
        assertEquals("01.4", decrementNumberString("12a.5"))
        assertEquals("8", decrementNumberString("9"))
    }

    @Test(expected = NumberFormatException::class)
    fun noIntegerPartThrows() {
        decrementNumberString(".5")
    }
}
