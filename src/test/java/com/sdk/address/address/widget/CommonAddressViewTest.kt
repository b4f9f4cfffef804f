/*
 * Checks the home and company shortcut view both signed out and signed in. The test class builds
 * the view in a field initialiser with a host activity, select parameters and a callback that
 * records picks and deletions. Signed out, a tap only asks for sign-in. Signed in, an unset home
 * opens the picker, a saved company is handed to the callback, and the company's "more" menu can
 * open the picker to revise it or report its type for deletion. The picker's request code and
 * toast text tell a set from a revise.
 */
package com.sdk.address.address.widget

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.didichuxing.omega.sdk.Omega
import com.sdk.address.R
import com.sdk.address.address.confirm.search.MapSearchActivity
import com.sdk.poibase.LoginUserCallbacks
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi
import se0.ActionDialog
import signin.SignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonAddressViewTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own activity,
     * view and record lists.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val selected = mutableListOf<RpcCommonPoi>()
    private val deleted = mutableListOf<Int>()
    /**
     * The view is wired to its host activity, parameters and callback before it becomes the
     * activity's content.
     */
    private val view = CommonAddressView(activity).apply {
        setHostActivity(activity)
        setPoiSelectParam(PoiSelectParam<LoginUserCallbacks, LoginUserCallbacks>().apply {
            addressType = 2
            userInfoCallback = LoginUserCallbacks
            managerCallback = LoginUserCallbacks
        })
        setClickAddressCallback(object : CommonAddressView.ClickAddressCallback {
            override fun onAddressSelected(commonAddress: RpcCommonPoi) {
                selected.add(commonAddress)
            }

            override fun onDeleteAddress(addressType: Int) {
                deleted.add(addressType)
            }
        })
        activity.setContentView(this)
    }

    @After
    fun signOut() {
        // Clearing the user keeps a signed-in state from reaching the next test.
        SignIn.setUser(null)
    }

    /**
     * The part is looked up inside the given row, because both rows contain the same part ids.
     * Idling afterwards runs posted work such as dialog fragment transactions.
     */
    private fun click(itemId: Int, partId: Int) {
        view.findViewById<View>(itemId).findViewById<View>(partId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun notSignedInAsksForSignInOnly() {
        // The tap must raise the sign-in request count by exactly one, start no activity, and log
        // an event whose type is "home".
        val before = SignIn.getSignInRequests()
        click(R.id.common_address_home_view, R.id.sug_home_company_content)
        assertEquals(before + 1, SignIn.getSignInRequests())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals("home", Omega.getEvents().last().attrs["type"])
    }

    @Test
    fun signedInPicksSetsRevisesAndDeletes() {
        SignIn.setUser("7", "token")
        val company = RpcCommonPoi().apply { displayName = "Office" }
        view.setCompanyAddress(company)

        // unset home: the picker opens with request code 10
        click(R.id.common_address_home_view, R.id.sug_home_company_content)
        // The picker is started for result with code 10. Its intent resolves to the search
        // activity and carries address type 3, the home hint, the set-success toast and the
        // entrance page id.
        var started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(10, started.requestCode)
        assertEquals(MapSearchActivity::class.java.name, started.intent.resolveActivity(activity.packageManager).className)
        assertEquals(3, started.intent.getIntExtra("address_type", 0))
        assertEquals(activity.getString(R.string.poi_one_address_home_hint), started.intent.getStringExtra("search_hint"))
        assertEquals(R.string.poi_one_address_set_success, started.intent.getIntExtra("toast_text_res", 0))
        assertEquals("indvdestination", started.intent.getStringExtra("entrance_page_id"))

        // saved company: a tap picks it
        click(R.id.common_address_company_view, R.id.sug_home_company_content)
        // The callback gets the very object that was set, not a copy, and its type has been set to
        // 4.
        assertSame(company, selected.single())
        assertEquals(4, company.type)

        // "more", then revise: the picker opens with request code 11
        click(R.id.common_address_company_view, R.id.sug_home_company_more)
        // The action dialog is found under the tag "CommonAddressView". Its first action starts
        // the picker with code 11 and the modify-success toast, then dismisses the dialog.
        var dialog = activity.supportFragmentManager.findFragmentByTag("CommonAddressView") as ActionDialog
        dialog.requireView().findViewById<View>(R.id.address_action_first).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(11, started.requestCode)
        assertEquals(R.string.poi_one_address_modify_success, started.intent.getIntExtra("toast_text_res", 0))
        assertNull(activity.supportFragmentManager.findFragmentByTag("CommonAddressView"))

        // "more", then delete: the type goes to the callback
        click(R.id.common_address_company_view, R.id.sug_home_company_more)
        dialog = activity.supportFragmentManager.findFragmentByTag("CommonAddressView") as ActionDialog
        // The second action passes the company's type, 4, to onDeleteAddress.
        dialog.requireView().findViewById<View>(R.id.address_action_second).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(4), deleted)
    }
}
