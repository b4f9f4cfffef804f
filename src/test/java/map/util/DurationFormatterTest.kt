/*
 * Checks that DurationFormatter.formatDuration shows only the minutes and seconds left over after
 * whole hours.
 */
package map.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DurationFormatterTest {
    @Test
    fun showsMinutesAndSecondsLeftAfterWholeHours() {
        // 3725 s is 1 h 2 min 5 s, so the hour is dropped. A negative input gives all zeros.
        assertEquals("2 min 5 s", DurationFormatter.formatDuration(3725))
        assertEquals("0 min 0 s", DurationFormatter.formatDuration(-5))
    }
}
