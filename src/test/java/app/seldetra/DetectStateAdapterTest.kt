/*
 * Checks the notification row bound by DetectStateAdapter: its texts, the Allow tap that calls
 * back once, and a tap while notifications are off that opens settings instead. Taps are throttled
 * by clock time, so the test advances the shadow clock before each tap. Omega events are counted
 * first, so only this test's events are compared.
 */
package app.seldetra

import am.RalbeRaModel
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import cm.StateTracker
import com.didichuxing.omega.sdk.Omega
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import rows.eventsAfter
import rows.holderAt
import rows.showList
import rows.startActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DetectStateAdapterTest {

    @Test
    fun settingAsksForNotificationsOncePerTapAndCallsBackOnSuccess() {
        val activity = startActivity()
        val before = Omega.getEvents().size
        val changed = mutableListOf<Int>()
        val adapter = MultiTypeAdapter()
        // The lambda collects whatever the adapter reports back after a setting succeeds.
        adapter.register(RalbeRaModel.Item::class.java, DetectStateAdapter { changed.add(it) })
        adapter.items = listOf(
            RalbeRaModel.Item(state = 1, title = "Location", content = "Location is on"),
            RalbeRaModel.Item(
                state = 9, title = "Notifications", content = "Let %1\$s notify you of orders",
                action = RalbeRaModel.Item.Action("Allow")
            )
        )
        val list = showList(activity, adapter)
        // Position 1 is the notifications row; row 0 only contributes a show event.
        val row = list.holderAt<DetectStateAdapter.StateViewHolder>(1).binding
        assertEquals("Notifications", row.txTitle.text.toString())
        // The %1$s placeholder is filled with Driver, as in the binder test.
        assertEquals("Let Driver notify you of orders", row.txContent.text.toString())
        assertEquals("Allow", row.btSetting.text.toString())

        // FastClickUtil keeps the last tap for the whole run; this test taps at its own clock time.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        row.btSetting.performClick()
        // The second tap comes at the same clock time and is dropped, so changed holds one entry.
        row.btSetting.performClick()
        // The callback receives 1.
        assertEquals(listOf(1), changed)
        // Success is also announced with a toast.
        assertEquals("Notifications are on", ShadowToast.getTextOfLatestToast())

        // Notifications still off: their settings page opens and nothing is called back.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        ShadowToast.reset()
        // One second later is enough for the throttle to let this tap through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        row.btSetting.performClick()
        assertEquals(listOf(1), changed)
        // reset() cleared the earlier toast, so null here proves no toast was shown this time.
        assertNull(ShadowToast.getLatestToast())
        // The notification settings screen is requested with the app-notification settings action.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)

        val events = eventsAfter(before)
        assertEquals(listOf(1, 9), events.filter { it.eventId == StateTracker.EVENT_ITEM_SHOW }.map { it.attrs["state"] })
        val clicks = events.filter { it.eventId == StateTracker.EVENT_ITEM_CLICK }
        // Three taps produced two click events.
        assertEquals(2, clicks.size)
        // The first click carries source 0, where StateActionBinder sends 1, along with state 9
        // and the button text; source_type is left out of the comparison.
        assertEquals(mapOf("source" to 0, "state" to 9, "text" to "Allow"), clicks[0].attrs.filterKeys { it != "source_type" })
    }
}
