/*
 * Binds one Item with state 7 through DriverListenStatusOfflineNotInHotBlockViewBinder in a
 * MultiTypeAdapter list and checks the card end to end. It covers the texts and icon shown, how
 * null features and labels are handled, and the guide popup. It also covers the start-off button,
 * which takes the service online and hands a NavInfo and the value 11 to the click callback, and
 * the show and click events logged to Omega. Events are counted from the size taken before
 * binding, so entries from earlier work are ignored.
 */
package hm

import am.RalbeRaModel.Item
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import cm.StateTracker
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.tools.widgets.GuidePop
import com.didichuxing.omega.sdk.Omega
import images.ImageServer
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import rows.eventsAfter
import rows.holderAt
import rows.relayout
import rows.showList
import rows.startActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DriverListenStatusOfflineNotInHotBlockViewBinderTest {
    @get:Rule
    val images = ImageServer()

    @Test
    fun cardShowsThePlaceAndStartOffGoesOnlineAndHandsOnTheTarget() {
        val activity = startActivity()
        val before = Omega.getEvents().size
        val clicks = mutableListOf<Pair<MapServiceProvider.NavInfo?, Int>>()
        val adapter = MultiTypeAdapter()
        // The callback collects each navigation target and second argument the binder hands on, so
        // the test can require exactly one click.
        adapter.register(Item::class.java, DriverListenStatusOfflineNotInHotBlockViewBinder { nav, sub -> clicks.add(nav to sub) })
        // Features put a null between two real entries. Labels put a null second among four
        // entries, and only Hot and Station are expected on the card out of the three real labels.
        val location = Item.LocationInfo(
            lat = 31.2, lng = 121.5, name = "North Square", address = "1 North Road", tip = "Busy now", iconUrl = images.url("/pin.png"),
            features = listOf(
                Item.LocationInfo.Feature(text = "Many orders"),
                null,
                Item.LocationInfo.Feature(
                    text = "Short waits", highlightText = "5 min", highlightColor = "#FF0000",
                    guideText = "Average wait of the last hour"
                )
            ),
            labels = listOf(
                Item.LocationInfo.RecommendLabel("Hot", "#FFFFFF", "#FB6C02"),
                null,
                Item.LocationInfo.RecommendLabel("Station"),
                Item.LocationInfo.RecommendLabel("Mall")
            )
        )
        adapter.items = listOf(
            Item(state = 7, title = "You are not in a hot area", action = Item.Action("Go online"), location = location, distance = "2.4 km")
        )
        val list = showList(activity, adapter)
        val card = list.holderAt<DriverListenStatusOfflineNotInHotBlockViewBinder.BlockViewHolder>(0).binding

        assertEquals("You are not in a hot area", card.titleTv.text.toString())
        assertEquals("North Square", card.locationTv.text.toString())
        assertEquals("Busy now", card.locationTvTip.text.toString())
        assertEquals("1 North Road", card.locationTvAddress.text.toString())
        // The pin icon is fetched over HTTP from the rule's server, so the test waits for Glide to
        // place a BitmapDrawable.
        assertTrue(ImageServer.awaitDrawable(card.locationTvIcon) is BitmapDrawable)
        assertEquals("Go online", card.txStartOff.text.toString())
        assertEquals("2.4 km", card.txDist.text.toString())
        // The null entries are skipped, not the end of the rows.
        assertEquals(2, card.llFeatures.childCount)
        // The second row is built from the third feature, the one carrying highlight and guide
        // text.
        val feature = card.llFeatures.getChildAt(1)
        assertEquals("Short waits", feature.findViewById<TextView>(com.didi.sdk.business.core.statedetection.R.id.tv_feature_text).text.toString())
        assertEquals(listOf("Hot", "Station"), (0 until card.llLabels.childCount).map { (card.llLabels.getChildAt(it) as TextView).text.toString() })

        // The feature with guide text is expected to show its icon. Tapping it opens a GuidePop
        // holding that guide text, found as the application's latest popup window.
        val icon = feature.findViewById<View>(com.didi.sdk.business.core.statedetection.R.id.iv_icon)
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as GuidePop
        assertTrue(pop.isShowing)
        assertEquals("Average wait of the last hour", pop.textView.text.toString())

        // FastClickUtil keeps the last tap for the whole run; this test taps at its own clock time.
        ShadowSystemClock.advanceBy(Duration.ofHours(2))
        card.btStartOff.performClick()
        assertTrue(OnlineStateBusinessService.getInstance().isOnline())
        // The button hands on the location's latitude, longitude and address as NavInfo, together
        // with the value 11.
        val (nav, sub) = clicks.single()
        assertEquals(31.2, nav!!.lat, 0.0)
        assertEquals(121.5, nav.lng, 0.0)
        assertEquals("1 North Road", nav.address)
        assertEquals(11, sub)

        // Both events carry the item's state, and the click event also carries the button text.
        val events = eventsAfter(before)
        assertEquals(7, events.single { it.eventId == StateTracker.EVENT_ITEM_SHOW }.attrs["state"])
        assertEquals("Go online", events.single { it.eventId == StateTracker.EVENT_ITEM_CLICK }.attrs["text"])

        // The row rebound to a place without features or labels drops the ones it showed.
        adapter.items = listOf(Item(state = 7, title = "Quiet area", location = Item.LocationInfo(name = "South Gate")))
        adapter.notifyDataSetChanged()
        // After notifyDataSetChanged the list is laid out again, so the holder at position 0
        // carries the new item before it is read.
        relayout(list)
        val rebound = list.holderAt<DriverListenStatusOfflineNotInHotBlockViewBinder.BlockViewHolder>(0).binding
        assertEquals(listOf(0, 0), listOf(rebound.llFeatures.childCount, rebound.llLabels.childCount))
    }
}
