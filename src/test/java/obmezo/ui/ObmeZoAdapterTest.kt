/*
 * Tests ObmeZoAdapter as a single-choice list of levels. A tap on an unselected row sets that
 * item's selected to 1 and the other's to 0. After relayout, the selected row shows the theme
 * gradient with a white title, while the other has no gradient colors and a black title. Each real
 * change records one level-click analytics event carrying the level's title.
 */
package obmezo.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.didi.sdk.business.core.modesettings.ModeSettingsTracker
import com.didi.sdk.business.core.modesettings.model.RealItems
import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rows.eventsAfter
import rows.holderAt
import rows.relayout
import rows.showList
import rows.startActivity

@RunWith(RobolectricTestRunner::class)
class ObmeZoAdapterTest {

    @Test
    fun tappingAnUnselectedLevelMakesItTheOnlySelection() {
        val activity = startActivity()
        // Events recorded before the test are counted here, so that only this test's events are
        // checked at the end.
        val before = Omega.getEvents().size
        // The app's theme gradient fills the selected row.
        val theme = listOf(Color.parseColor("#F26B1D"), Color.parseColor("#C94A0C"))
        val levels = arrayListOf(
            RealItems.IsDirect("Near", "Orders close to your destination", 1),
            RealItems.IsDirect("Any", "All orders on the way", 0)
        )
        val list = showList(activity, ObmeZoAdapter(activity, levels))
        // Row 0 shows as selected from the start; its item was built with 1 as the last argument
        // and the other item with 0.
        val near = list.holderAt<ObmeZoAdapter.LevelViewHolder>(0)
        assertEquals("Orders close to your destination", near.levelDescTV.text.toString())
        assertEquals(theme, (near.itemView.background as GradientDrawable).colors?.toList())
        assertEquals(0xFFFFFFFF.toInt(), near.levelTitleTV.currentTextColor)

        list.holderAt<ObmeZoAdapter.LevelViewHolder>(1).itemView.performClick()
        // Holders are fetched from the last layout, so the list is laid out again before the new
        // row states are read.
        relayout(list)
        assertEquals(listOf(0, 1), levels.map { it.selected })
        val any = list.holderAt<ObmeZoAdapter.LevelViewHolder>(1)
        assertEquals(theme, (any.itemView.background as GradientDrawable).colors?.toList())
        assertEquals(0xFFFFFFFF.toInt(), any.levelTitleTV.currentTextColor)
        val nearNow = list.holderAt<ObmeZoAdapter.LevelViewHolder>(0)
        // A null colors array means this background has no gradient colors set at all.
        assertNull((nearNow.itemView.background as GradientDrawable).colors)
        assertEquals(0xFF000000.toInt(), nearNow.levelTitleTV.currentTextColor)

        // The selected row again: no change and no event.
        any.itemView.performClick()
        val events = eventsAfter(before).filter { it.eventId == ModeSettingsTracker.EVENT_LEVEL_CLICK }
        assertEquals(listOf<Any?>("Any"), events.map { it.attrs["title"] })
    }
}
