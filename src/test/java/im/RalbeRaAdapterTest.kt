/*
 * Binds two RalbeRaModel items through RalbeRaAdapter and checks what each row shows. It checks
 * that the setting button opens the application details settings screen for the app's package. It
 * also checks which show and click events reach Omega after the count recorded before binding. The
 * second item has no content and no action.
 */
package im

import am.RalbeRaModel
import android.net.Uri
import android.provider.Settings
import android.view.View
import cm.StateTracker
import com.didichuxing.omega.sdk.Omega
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rows.eventsAfter
import rows.holderAt
import rows.showList
import rows.startActivity

@RunWith(RobolectricTestRunner::class)
class RalbeRaAdapterTest {

    @Test
    fun settingButtonOpensTheAppSettingsAndReportsTheClick() {
        val activity = startActivity()
        val before = Omega.getEvents().size
        val adapter = MultiTypeAdapter()
        adapter.register(RalbeRaModel.Item::class.java, RalbeRaAdapter())
        adapter.items = listOf(
            RalbeRaModel.Item(
                state = 2, title = "Notifications are off", content = "Orders may be missed",
                action = RalbeRaModel.Item.Action("Settings")
            ),
            RalbeRaModel.Item(state = 4, title = "Battery saver is on")
        )
        val list = showList(activity, adapter)

        val first = list.holderAt<RalbeRaAdapter.ViewHolder>(0).binding
        assertEquals("Notifications are off", first.txTitle.text.toString())
        assertEquals("Orders may be missed", first.txContent.text.toString())
        assertEquals("Settings", first.btSetting.text.toString())
        // A row without an action still shows its button, with empty text, and the button still
        // works.
        val second = list.holderAt<RalbeRaAdapter.ViewHolder>(1).binding
        assertEquals(View.VISIBLE, second.btSetting.visibility)
        assertEquals("", second.btSetting.text.toString())

        // The click is made on the second row, so the click event must carry that row's state 4
        // and its empty button text, not the first row's.
        second.btSetting.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // The settings screen is addressed to the package named in the data URI.
        assertEquals(Uri.parse("package:com.peltelin.driver"), started.data)

        val events = eventsAfter(before)
        // Each bound row logs one show event, in the order the rows are bound.
        assertEquals(listOf(2, 4), events.filter { it.eventId == StateTracker.EVENT_ITEM_SHOW }.map { it.attrs["state"] })
        val click = events.single { it.eventId == StateTracker.EVENT_ITEM_CLICK }
        assertEquals(4, click.attrs["state"])
        assertEquals("", click.attrs["text"])
    }
}
