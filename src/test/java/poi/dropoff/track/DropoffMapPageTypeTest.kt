/*
 * Tests the analytics events that DropoffMapPageType records for the drop-off map page. The
 * tips-bar events name the page from the param's addressType: 5 gives waypoint, and 3 gives no
 * page_id at all. A missing search id is reported as an empty string. The exit event turns 2500 ms
 * into 2.5 seconds and takes a null param, reporting an empty passenger id.
 */
package poi.dropoff.track

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.ManagerCallback
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.UserInfoCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DropoffMapPageTypeTest {
    /**
     * Builds a param with the given address type and a user callback whose uid the events report
     * as passenger_id.
     */
    private fun param(type: Int) = PoiSelectParam<UserInfoCallback, ManagerCallback>().apply {
        addressType = type
        userInfoCallback = object : UserInfoCallback {
            override val token: String? = "t"
            override val uid: String? = "u9"
        }
    }

    @Test
    fun tipsBarNamesThePageByAddressTypeAndExitReportsSeconds() {
        DropoffMapPageType.trackSugTipsBarShow(param(5), null, true)
        var event = Omega.getEvents().last()
        assertEquals("map_wyc_sug_tipsbar_sw", event.eventId)
        assertEquals("waypoint", event.attrs["page_id"])
        // The true passed above is reported as the number 1, not as a boolean.
        assertEquals(1, event.attrs["is_have_search_button"])
        assertEquals("", event.attrs["searchid"])

        DropoffMapPageType.trackSugTipsBarClick(param(3), "s1")
        event = Omega.getEvents().last()
        assertFalse(event.attrs.containsKey("page_id"))
        assertEquals("s1", event.attrs["searchid"])

        DropoffMapPageType.trackDropoffMapPageExit(null, 2500)
        event = Omega.getEvents().last()
        assertEquals("", event.attrs["passenger_id"])
        assertEquals(2.5f, event.attrs["pub_page_duration"])

        DropoffMapPageType.trackDropoffMapPageEnter(param(2))
        assertEquals("u9", Omega.getEvents().last().attrs["passenger_id"])
    }
}
