/*
 * Checks SeatCounter.getSeatCount against the seat count and default seat count held in
 * ConfirmInfo.
 */
package app.seat

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class SeatCounterTest {

    private fun info(count: Int?, default: Int?) = ConfirmInfo().apply {
        seatInfo = ConfirmInfo.SeatInfo().apply { this.count = count; defaultSeatCount = default }
    }

    @Test
    fun seatCountIsTheDialogsCountCappedAtTheDefault() {
        assertEquals(2, SeatCounter.getSeatCount(info(2, 4)))
        // With no default, a count of 6 becomes 4, so a cap of 4 applies.
        assertEquals(4, SeatCounter.getSeatCount(info(6, null)))
        // A count of 0 falls back to the default of 6.
        assertEquals(6, SeatCounter.getSeatCount(info(0, 6)))
    }
}
