/*
 * Drives the map search POI page and its bottom card against a local HTTP server that answers each
 * reverse-geo lookup. The server names the returned POI after the request's op parameter, so each
 * card name shows which op the page sent. The first test follows one page through entering,
 * seeding the pin from a suggestion, a map drag, a tap on a card list entry, confirming, and
 * leaving. The second test launches the search activity from the select intent and checks the POI
 * and toast it returns. Each request is read back with takeRequest, so the requests must arrive in
 * the order asserted.
 */
package com.sdk.address.address.confirm.search.page

import addressapi.AddressApiFactory
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.popup.SearchMapElementController
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didichuxing.omega.sdk.Omega
import com.google.gson.Gson
import com.sdk.address.R
import com.sdk.address.address.confirm.search.MapSearchActivity
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.UserInfoCallback
import com.sdk.poibase.ManagerCallback
import com.sdk.poibase.model.ContentAndColor
import com.sdk.poibase.model.PoiAddressPair
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.RpcPoiExtendInfo
import com.sdk.poibase.model.reversegeo.ReverseGeoResult
import com.sdk.poibase.model.startpoint.StartBubbleInfo
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapSearchPoiPageTest {
    /** The POI server's stand-in: the POI at a point is named after the op, with one neighbour. */
    private val server = MockWebServer().apply {
        // Every request is expected to carry lat, lng and op query parameters. The answer's main
        // POI sits at the requested point with id equal to op. It is marked as a drop-off with top
        // bubble text "Drop off here" and bottom colour "#00FF00".
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val lat = url.queryParameter("lat")!!.toDouble()
                val lng = url.queryParameter("lng")!!.toDouble()
                val answer = ReverseGeoResult().apply {
                    result = poi(url.queryParameter("op")!!, lat, lng).apply {
                        extend_info = RpcPoiExtendInfo().apply {
                            is_dropoff = 1
                            dropOffBubbleInfo = StartBubbleInfo().apply {
                                bubbleTop = ContentAndColor().apply { content = "Drop off here"; contentColor = "#FF0000" }
                                bubbleBottom = ContentAndColor().apply { content = "Gate 2"; contentColor = "#00FF00" }
                            }
                        }
                    }
                    // The list holds the main POI first and its neighbour 0.01 north second. For a
                    // lookup at 40.0, 116.5, card list entry 1 is therefore at 40.01, 116.5.
                    list = listOf(result, poi("nearby", lat + 0.01, lng))
                    data_source = "backend"
                }
                return MockResponse().setBody(Gson().toJson(answer))
            }
        }
        start()
    }

    /**
     * The id becomes both poi_id and the display name "Place <id>", which is how the card name
     * assertions identify a POI.
     */
    private fun poi(id: String, lat: Double, lng: Double) =
        RpcPoi(RpcPoiBaseInfo().apply { poi_id = id; displayname = "Place $id"; this.lat = lat; this.lng = lng })

    /**
     * Advances the main looper's clock by ms and runs any delayed tasks due in that time, such as
     * the card's slide animation.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @After
    fun stop() {
        // Clearing poi_host keeps this server's address from leaking into a later test after the
        // server is shut down.
        System.clearProperty("poi_host")
        server.shutdown()
    }

    @Test
    fun pinSeededMovedAndConfirmed() {
        // The poi_host property points the page's lookups at the local server.
        System.setProperty("poi_host", server.url("/poi").toString())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = SearchBottomLayout(activity)
        activity.setContentView(card)
        val map = Map(View(activity))
        val controller = SearchMapElementController()
        val param = PoiSelectParam<UserInfoCallback, ManagerCallback>().apply {
            addressType = 2
            endPoiAddressPair = PoiAddressPair(poi("sug", 39.9, 116.4))
        }
        val page = MapSearchPoiPage(map, param, SearchView(activity), card, controller)

        // Entering the page turns off map scroll gestures and shows the card at once. After 1000
        // ms of idling, the slide-in has finished at translationY 0.
        page.onPageEnter(false)
        assertFalse(map.isScrollGesturesEnabled)
        assertEquals(View.VISIBLE, card.visibility)
        idle(1000)
        assertEquals(0f, card.translationY)

        // the suggestion entrance seeds the pin, and the server's address fills the card and bubble
        page.initFromEntrance(param, "sug_map_choose_t")
        // The "sug_map_choose_t" entrance sets the pin type to "second_page_poi_type" and moves
        // the camera to the seeded end POI at 39.9, 116.4.
        assertEquals("second_page_poi_type", controller.getPinType())
        assertEquals(LatLng(39.9, 116.4), map.cameraTarget)
        // takeRequest waits for the next request. The first lookup carries op "sug_poi" and the
        // seeded POI's id in select_poi_id.
        val first = server.takeRequest().requestUrl!!
        assertEquals("sug_poi", first.queryParameter("op"))
        assertEquals("sug", first.queryParameter("select_poi_id"))
        val nameView = card.findViewById<TextView>(R.id.search_guide_card_name)
        // The server named the POI after the op, so the card shows "Place sug_poi".
        assertEquals("Place sug_poi", nameView.text.toString())
        // The move event records the pin's POI id and a card operation count of "0", since no card
        // entry has been tapped yet.
        val move = Omega.getEvents().last { it.eventId == "map_wyc_select_dropoff_map_page_dropoff_move_ck" }
        assertEquals("sug_poi", move.attrs["pin_current_dropoff_id"])
        assertEquals("0", move.attrs["current_card_opt_num"])
        idle(1000)
        // The pin is the page's private mSearchPin field, so reflection reads it, and getOverlay
        // looks up the bubble overlay by its class.
        val bubble = CommonPoiSelectBubble::class.java.let { type ->
            val pin = MapSearchPoiPage::class.java.getDeclaredField("mSearchPin").apply { isAccessible = true }.get(page)
            pin.javaClass.getMethod("getOverlay", Class::class.java).invoke(pin, type) as CommonPoiSelectBubble
        }
        assertEquals(LatLng(39.9, 116.4), bubble.position)
        // The bubble shows the top text from the drop-off info and takes its tips colour from the
        // bottom entry, "#00FF00".
        assertEquals("Drop off here", bubble.text)
        assertEquals("#00FF00", bubble.tipsTextColor)
        // Once the card is shown, both the map's bottom padding and its logo offset are raised
        // above zero.
        assertTrue(map.padding.bottom > 0)
        assertTrue(map.logoBottom > 0)

        // a user's drag looks up the new place
        map.onCameraChangeListeners.single().onCameraChange(LatLng(40.0, 116.5), true)
        // The drag lookup is sent with op "drag_map", so the card name becomes "Place drag_map".
        assertEquals("drag_map", server.takeRequest().requestUrl!!.queryParameter("op"))
        assertEquals("Place drag_map", nameView.text.toString())

        // a POI tapped in the card moves the pin to it
        card.findViewById<View>(R.id.search_guide_card_handle).performClick()
        // Entry 1 is the neighbour from the drag response: 40.0 + 0.01 = 40.01 at lng 116.5.
        // Tapping it moves the camera there and sends a lookup with op "click_card_list_poi".
        card.findViewById<LinearLayout>(R.id.search_guide_card_list).getChildAt(1).performClick()
        assertEquals(LatLng(40.01, 116.5), map.cameraTarget)
        assertEquals("click_card_list_poi", server.takeRequest().requestUrl!!.queryParameter("op"))

        // confirming closes the screen with the card's POI
        val confirm = card.findViewById<View>(R.id.confirm_guide_destination)
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent carries the card's current POI under "address_result", which is the
        // POI from the latest lookup, not the first one.
        val picked = shadowOf(activity).resultIntent.getSerializableExtra("address_result") as RpcPoi
        assertEquals("click_card_list_poi", picked.base_info.poi_id)

        // leaving slides the card out and empties it
        page.onPageDestroy()
        idle(1000)
        assertEquals(View.GONE, card.visibility)
        assertEquals(0f, card.translationY)
        assertNull(nameView.text?.toString()?.ifEmpty { null })
    }

    /**
     * Launching the activity with the select action seeds the pin from the end point extra. The
     * returned POI keeps that point's latitude, 31.2. The toast text comes from the resource id
     * passed in EXTRA_TOAST_TEXT_RES.
     */
    @Test
    fun pickerSeedsPinFromEndPointAndReturnsPick() {
        System.setProperty("poi_host", server.url("/poi").toString())
        val intent = Intent(AddressApiFactory.ACTION_POI_SELECT)
            .putExtra(AddressApiFactory.EXTRA_ADDRESS_TYPE, 3)
            .putExtra(AddressApiFactory.EXTRA_END_POINT, PoiAddressPair(poi("end", 31.2, 121.5)))
            .putExtra(AddressApiFactory.EXTRA_TOAST_TEXT_RES, R.string.poi_one_address_set_success)
        val activity = Robolectric.buildActivity(MapSearchActivity::class.java, intent).setup().get()
        // The name "Place default" shows that the lookup on this path was sent with op "default".
        assertEquals("Place default", activity.findViewById<TextView>(R.id.search_guide_card_name).text.toString())
        activity.findViewById<View>(R.id.confirm_guide_destination).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.getSerializableExtra("address_result") as RpcPoi
        assertEquals(31.2, picked.base_info.lat, 0.0)
        assertEquals("Address saved", ShadowToast.getTextOfLatestToast())
    }
}
