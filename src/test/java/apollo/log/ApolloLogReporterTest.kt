/*
 * Checks that toggle lookups and error logs turn into events in Omega's recorded event list. The
 * first test reads a toggle and inspects the newest event. The second reports one complete error
 * log, then one without an event id, and compares list sizes to show that the second produced
 * nothing.
 */
package apollo.log

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApolloLogReporterTest {
    @Test
    fun toggleLogsBecomeEventsOnceTheAppHasStarted() {
        Apollo.getToggle("net_transform_https2http_v2")
        // last() takes the newest event, so getToggle must have recorded its event by the time it
        // returns.
        val log = Omega.getEvents().last()
        assertEquals("apollo_log", log.eventId)
        assertEquals("net_transform_https2http_v2", log.attrs["toggle"])
        assertEquals(false, log.attrs["allow"])
    }

    @Test
    fun errorLogCarriesItsMessageUnderItsEventIdAndIncompleteOnesAreDropped() {
        ApolloLogReporter.reportErrorLog(ApolloErrorLog("apollo_settings", "unreadable"))
        val error = Omega.getEvents().last()
        assertEquals("apollo_error", error.eventId)
        assertEquals("unreadable", error.attrs["apollo_settings"])
        // Counting before and after proves nothing was added, because last() would still show the
        // earlier error event.
        val count = Omega.getEvents().size
        ApolloLogReporter.reportErrorLog(ApolloErrorLog(null, "no id"))
        assertEquals(count, Omega.getEvents().size)
    }
}
