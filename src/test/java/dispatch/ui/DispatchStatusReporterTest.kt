/*
 * Checks that the dispatch status report records one event with the dispatch id, filter flag and
 * current status, and that it leaves out the current dispatch id attribute when that argument is
 * empty.
 */
package dispatch.ui

import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchStatusReporterTest {
    @Test
    fun reportsTheDispatchStatusAndLeavesOutAnEmptyCurrentOne() {
        // The third argument, 1, becomes is_filter and the fifth, 3, becomes
        // current_dispatch_status. The second argument, 2, is not checked. The empty fourth
        // argument leaves current_dispatch_id out.
        DispatchStatusReporter.reportDispatchStatus("d1", 2, 1, "", 3)
        val event = Omega.getEvents().last()
        assertEquals("hh_receive_msg_sw", event.eventId)
        assertEquals("d1", event.attrs["dispatch_id"])
        assertEquals(1, event.attrs["is_filter"])
        assertEquals(3, event.attrs["current_dispatch_status"])
        assertFalse(event.attrs.containsKey("current_dispatch_id"))
    }
}
