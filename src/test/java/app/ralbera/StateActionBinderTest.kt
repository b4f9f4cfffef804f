/*
 * Binds two state rows through StateActionBinder in a MultiTypeAdapter and checks the row texts,
 * the action button and the tracking events. The rows helpers start an activity, put the list on
 * screen and fetch typed holders by position. The event count is taken before the list is shown,
 * so eventsAfter returns only this test's events.
 */
package app.ralbera

import am.RalbeRaModel
import android.content.Intent
import android.net.Uri
import android.view.View
import cm.StateTracker
import com.didichuxing.omega.sdk.Omega
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rows.eventsAfter
import rows.holderAt
import rows.showList
import rows.startActivity

@RunWith(RobolectricTestRunner::class)
class StateActionBinderTest {

    @Test
    fun rowsShowTextsAndTheActionOpensItsUrl() {
        val activity = startActivity()
        val before = Omega.getEvents().size
        val adapter = MultiTypeAdapter()
        // The binder is given the activity, which is where the VIEW intent is later found as
        // started.
        adapter.register(RalbeRaModel.Item::class.java, StateActionBinder(activity))
        adapter.items = listOf(
            RalbeRaModel.Item(
                state = 3, title = "Location is off", content = "Allow %1\$s to use your location",
                action = RalbeRaModel.Item.Action("Turn on", "driver://settings/location")
            ),
            RalbeRaModel.Item(state = 5, title = "Weak network", content = "Move to open ground")
        )
        val list = showList(activity, adapter)

        val first = list.holderAt<StateActionBinder.ViewHolder>(0).binding
        assertEquals("Location is off", first.txTitle.text.toString())
        // The %1$s placeholder in the content is filled with Driver in this run.
        assertEquals("Allow Driver to use your location", first.txContent.text.toString())
        assertEquals(View.VISIBLE, first.btSetting.visibility)
        assertEquals("Turn on", first.btSetting.text.toString())
        // A row without an action hides its button entirely with GONE.
        assertEquals(View.GONE, list.holderAt<StateActionBinder.ViewHolder>(1).binding.btSetting.visibility)

        first.btSetting.performClick()
        // Clicking the button starts an ACTION_VIEW intent whose data is the parsed URL.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("driver://settings/location"), started.data)

        val events = eventsAfter(before)
        // Each bound row sends one show event carrying its state, in position order.
        assertEquals(listOf(3, 5), events.filter { it.eventId == StateTracker.EVENT_ITEM_SHOW }.map { it.attrs["state"] })
        val click = events.single { it.eventId == StateTracker.EVENT_ITEM_CLICK }
        // The click event carries source 1, the row's state and the button text; source_type is
        // filtered out before comparing, so its value is not pinned.
        assertEquals(mapOf("source" to 1, "state" to 3, "text" to "Turn on"), click.attrs.filterKeys { it != "source_type" })
    }
}
