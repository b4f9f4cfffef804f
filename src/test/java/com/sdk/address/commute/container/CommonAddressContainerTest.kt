/*
 * Checks the commute screen's home and company rows against data seeded into the PoiDataManager
 * singleton before the activity starts. Picker results fill a row. The company menu can delete the
 * saved address from the shared data. Turning the backup switch on happens at once, but turning it
 * off needs a confirm dialog first. The rows read their text from that shared data, so the seed
 * must be in place before the activity is launched.
 */
package com.sdk.address.commute.container

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sdk.address.R
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import gf0.PoiDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import re0.CommuteActivity
import se0.ActionDialog
import com.didi.sdk.view.dialog.CommonDialog

@RunWith(RobolectricTestRunner::class)
class CommonAddressContainerTest {
    private fun poi(name: String) = RpcPoi(RpcPoiBaseInfo().apply { displayname = name; lat = 39.9; lng = 116.4 })

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun setsRevisesDeletesAndSyncs() {
        // The seed has no home, the company "Office", and backup off, so the rows start with the
        // home hint and "Office".
        val data = PoiDataManager.getInstance(RuntimeEnvironment.getApplication())
        data.setAll(null, poi("Office"))
        data.isBackupOpen = false
        val activity = Robolectric.buildActivity(CommuteActivity::class.java).setup().get()
        val home = activity.findViewById<View>(R.id.home_company_item_home_view)
        val company = activity.findViewById<View>(R.id.home_company_item_company_view)
        fun text(row: View) = row.findViewById<TextView>(R.id.home_company_item_content).text.toString()
        assertEquals(activity.getString(R.string.poi_one_address_home_hint), text(home))
        assertEquals("Office", text(company))

        // unset home: the picker opens with request code 10, and its pick fills the row
        home.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(10, started.requestCode)
        assertEquals(R.string.poi_one_address_set_success, started.intent.getIntExtra("toast_text_res", 0))
        // receiveResult feeds the picker's reply back with a POI under "address_result", and the
        // home row then shows its name.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("address_result", poi("Home 1")))
        assertEquals("Home 1", text(home))

        // company menu, then delete
        company.findViewById<View>(R.id.home_company_item_menu).performClick()
        idle()
        // The menu opens an action dialog tagged "revise_home_company_tag". Its second action is
        // labelled as deleting the company. Tapping it clears data.company, and the row falls back
        // to the company hint.
        val actions = activity.supportFragmentManager.findFragmentByTag("revise_home_company_tag") as ActionDialog
        assertEquals(activity.getString(R.string.delete_company_address),
            actions.requireView().findViewById<TextView>(R.id.address_action_second).text.toString())
        actions.requireView().findViewById<View>(R.id.address_action_second).performClick()
        idle()
        assertNull(data.company)
        assertEquals(activity.getString(R.string.poi_one_address_company_hint), text(company))

        // backup: turning on is direct, turning off asks first
        val backup = activity.findViewById<View>(R.id.home_company_item_backup_server_view)
        val switch = backup.findViewById<CompoundButton>(R.id.backup_server_switch)
        // The first click turns backup on directly. The second click leaves the switch on until
        // the "sync_dialog_close_tag" dialog's positive button is pressed. Only then are both the
        // switch and data.isBackupOpen off.
        backup.performClick()
        assertTrue(switch.isChecked)
        backup.performClick()
        idle()
        assertTrue(switch.isChecked)
        val confirm = activity.supportFragmentManager.findFragmentByTag("sync_dialog_close_tag") as CommonDialog
        (confirm.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(switch.isChecked)
        assertFalse(data.isBackupOpen)

        // Pressing back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
