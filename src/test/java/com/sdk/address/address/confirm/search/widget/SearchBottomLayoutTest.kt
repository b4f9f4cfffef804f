/*
 * Checks how the search bottom card reports its slide offsets, state changes, list taps and
 * confirm taps to its listener. The listener writes each callback as a string into one list, so
 * the list's order is the order the callbacks fired. The test calls showGuideCard first in one
 * mode and then in the other, confirms, and finally hides the card.
 */
package com.sdk.address.address.confirm.search.widget

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchBottomLayoutTest {
    private fun poi(id: String) = RpcPoi(RpcPoiBaseInfo().apply { poi_id = id; displayname = "Place $id" })

    /**
     * The first id becomes the result's main POI and every id becomes a list entry, so result("a",
     * "b") shows "a" with list entries a and b.
     */
    private fun result(vararg ids: String) = CommonAddressResult().apply {
        rpcPoi = poi(ids[0])
        poiList = ids.map { poi(it) }
    }

    @Test
    fun forwardsCardEventsAndShowsCard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = SearchBottomLayout(activity)
        activity.setContentView(layout)
        val events = mutableListOf<String>()
        layout.setOnDestinationBottomLayoutListener(object : SearchBottomLayout.OnDestinationBottomLayoutListener {
            override fun onSlide(offset: Float) {
                events.add("slide $offset")
            }

            override fun onPoiSelected(poi: RpcPoi?) {
                events.add("selected ${poi?.base_info?.poi_id}")
            }

            override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                events.add("state $oldState>$newState")
            }

            override fun onItemClick(poi: RpcPoi?) {
                events.add("item ${poi?.base_info?.poi_id}")
            }
        })
        // Starting hidden and disabled shows that showGuideCard itself makes the card visible and
        // enables confirm.
        layout.visibility = View.GONE
        layout.setConfirmButtonClickableAndEnable(false)

        // Showing with false reports a slide to 1.0 and a state change from 4 to 3. The confirm
        // card is taller than the guide best-view card.
        layout.showGuideCard(false, result("a", "b"))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = layout.findViewById<View>(R.id.confirm_guide_destination)
        assertEquals(View.VISIBLE, layout.visibility)
        assertTrue(confirm.isEnabled)
        assertTrue(layout.getConfirmCardHeight() > layout.getGuideBestViewCardHeight())
        assertEquals(listOf("slide 1.0", "state 4>3"), events)

        (layout.findViewById<LinearLayout>(R.id.search_guide_card_list).getChildAt(1)).performClick()
        // Showing with true reports slide 0.0 and a state change from 3 to 4. Confirm then reports
        // the latest result's main POI, "c".
        layout.showGuideCard(true, result("c"))
        confirm.performClick()
        assertEquals(listOf("slide 1.0", "state 4>3", "item b", "slide 0.0", "state 3>4", "selected c"), events)

        layout.setConfirmButtonClickableAndEnable(false)
        assertFalse(confirm.isEnabled)
        // Hiding the card sets its confirm section to GONE.
        layout.hideGuideCard()
        assertEquals(View.GONE, layout.findViewById<View>(R.id.search_guide_confirm_layout).visibility)
    }
}
