/*
 * Tests that reporting a WeChat share records an analytics event whose page attribute is the page
 * name passed in.
 */
package share

import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareReportingTest {
    @Test
    fun sharingToWechatIsTrackedWithItsPage() {
        ShareReporting.reportShareWechat("trip_end")
        val event = Omega.getEvents().last()
        assertEquals("kf_screenshot_share_wechat_ck", event.eventId)
        assertEquals("trip_end", event.attrs["page"])
    }
}
