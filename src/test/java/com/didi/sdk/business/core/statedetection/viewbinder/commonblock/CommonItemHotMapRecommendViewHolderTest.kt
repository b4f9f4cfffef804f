/*
 * Binds two hot-map spots through a MultiTypeAdapter shown in a list and checks what each row
 * shows and does. The rows cover the label cap, the recommend block and its icon loaded from a
 * local image server, the guide popup, and the divider. The test also covers navigation through
 * the MapNavigator singleton, the Omega show and click events, and clearing stale labels when
 * recycled rows are rebound.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import cm.StateTracker
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.Data.Item
import com.didi.sdk.tools.widgets.GuidePop
import com.didichuxing.omega.sdk.Omega
import ej.MapNavigator
import images.ImageServer
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rows.eventsAfter
import rows.holderAt
import rows.relayout
import rows.showList
import rows.startActivity

@RunWith(RobolectricTestRunner::class)
class CommonItemHotMapRecommendViewHolderTest {
    @get:Rule
    val images = ImageServer()

    @Test
    fun spotShowsItsLabelsAndRecommendAndNavigatesToItsPoint() {
        val activity = startActivity()
        // Omega keeps events across the run, so the count taken here lets eventsAfter see only
        // this test's events.
        val before = Omega.getEvents().size
        val adapter = MultiTypeAdapter()
        adapter.register(Item::class.java, CommonItemHotMapRecommendViewHolder(activity) { _, _ -> })
        adapter.items = listOf(
            Item(
                lat = 30.25, lng = 120.16, locationName = "West Station", distanceDesc = "1.2 km",
                labels = listOf(Item.Label("Hot"), Item.Label("Train"), Item.Label("Night"), Item.Label("Extra")),
                recommend = Item.Recommend(iconUrl = images.url("/fire.png"), text = "Orders up", highlightText = "+30%", bubbleText = "Compared with last hour"),
                showLine = true
            ),
            Item(lat = 30.3, lng = 120.2, locationName = "Lake Park", distanceDesc = "3 km")
        )
        val list = showList(activity, adapter)
        val first = list.holderAt<CommonItemHotMapRecommendViewHolder.ViewHolder>(0).binding
        val second = list.holderAt<CommonItemHotMapRecommendViewHolder.ViewHolder>(1).binding

        assertEquals("West Station", first.locationTv.text.toString())
        assertEquals("1.2 km", first.tvDistanceDesc.text.toString())
        // Four labels are supplied but only three label views are added, so the row caps labels at
        // three.
        assertEquals(listOf("Hot", "Train", "Night"), (0 until first.llLabels.childCount).map { (first.llLabels.getChildAt(it) as TextView).text.toString() })
        assertEquals(View.VISIBLE, first.llRecommend.visibility)
        assertEquals("Orders up", first.tvRfText.text.toString())
        assertEquals("+30%", first.tvRfHighlightText.text.toString())
        // The icon loads asynchronously, so the test waits for the drawable instead of reading it
        // at once.
        assertTrue(ImageServer.awaitDrawable(first.ivRfIcon) is BitmapDrawable)
        assertEquals(View.VISIBLE, first.line.visibility)
        assertEquals(View.GONE, second.llRecommend.visibility)
        // A spot without a recommend hides the block entirely, while showLine false keeps the
        // divider INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, second.line.visibility)

        first.ivRfGuideIcon.performClick()
        // The guide icon opens a GuidePop, found as the latest popup window the shadow application
        // recorded.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as GuidePop
        assertEquals("Compared with last hour", pop.textView.text.toString())

        first.tvNaviBtn.performClick()
        // The navigator singleton keeps the last request, so its activity and coordinates show
        // what the button passed on.
        val navigator = MapNavigator.getInstance()
        assertSame(activity, navigator.activity)
        assertEquals(30.25, navigator.navInfo!!.lat, 0.0)
        assertEquals(120.16, navigator.navInfo!!.lng, 0.0)
        assertEquals("West Station", navigator.navInfo!!.address)

        val events = eventsAfter(before)
        // One show event per bound row carries poi_name, and the nav click event carries the
        // spot's distance text.
        assertEquals(listOf("West Station", "Lake Park"), events.filter { it.eventId == StateTracker.EVENT_HOT_MAP_SHOW }.map { it.attrs["poi_name"] })
        assertEquals("1.2 km", events.single { it.eventId == StateTracker.EVENT_HOT_MAP_NAV_CLICK }.attrs["distance"])

        // After a refresh, rows rebound to a spot without labels drop the labels they showed.
        adapter.items = listOf(adapter.items[1], adapter.items[1])
        adapter.notifyDataSetChanged()
        // notifyDataSetChanged alone does not rebind, so a relayout forces both rows to be bound
        // again.
        relayout(list)
        // Both rows may reuse a holder that held three labels, so binding must empty the label
        // container before adding new labels.
        assertEquals(listOf(0, 0), (0..1).map { list.holderAt<CommonItemHotMapRecommendViewHolder.ViewHolder>(it).binding.llLabels.childCount })
    }
}
