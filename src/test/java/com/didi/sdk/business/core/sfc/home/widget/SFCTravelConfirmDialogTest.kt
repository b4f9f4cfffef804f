/*
 * Robolectric tests that drive the trip confirm dialog inside a real FragmentActivity and read its
 * views from the dialog window. The first test opens the dialog with a car list, a preselected car
 * and seat settings. It then checks the initial selection and the disabled seat row, changes both
 * selections by clicking rows, confirms, and expects exactly one listener call and the dialog
 * gone. The second test checks that the fragment manager brings the shown dialog back after the
 * activity is recreated.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import items.SelectionItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SFCTravelConfirmDialogTest {

    /**
     * Fragment transactions and view updates are posted to the main looper, so each step runs
     * pending tasks before it asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a bare car entry. The preselected car is passed as a separate instance with the same
     * id, so the dialog matches it to a list entry by content, not by reference.
     */
    private fun car(carId: String, carTitle: String) = ConfirmInfo.CarItem().apply { id = carId; title = carTitle }

    @Test
    fun confirmHandsTheChosenCarAndSeatsToTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = ConfirmInfo().apply {
            seatInfo = ConfirmInfo.SeatInfo().apply { count = 4 }
            carList = listOf(car("a", "Car A"), car("b", "Car B"))
        }
        val answers = mutableListOf<Triple<SelectionItems.CarItemModel?, SelectionItems.SeatItemModel, String>>()
        SFCTravelConfirmDialog.showWithSeatCounts(info, car("b", "Car B"), 2, 1,
            object : SFCTravelConfirmDialog.SelectionConfirmedListener {
                override fun onSelectionConfirmed(carItem: SelectionItems.CarItemModel?, seatItem: SelectionItems.SeatItemModel, display: String) {
                    answers += Triple(carItem, seatItem, display)
                }
            })
        // The show is committed asynchronously: without idling, the fragment list is still empty
        // and single() would throw.
        idle()
        val dialog = activity.supportFragmentManager.fragments.single() as SFCTravelConfirmDialog
        // The dialog's views live in its own window, not in the activity's content view, so
        // lookups start from the dialog window's decor view.
        val root = dialog.requireDialog().window!!.decorView
        assertEquals("Confirm trip", root.requireViewById<TextView>(R.id.tv_title).text)
        assertEquals("Seats offered", root.requireViewById<TextView>(R.id.tv_seat_title).text)
        val cars = root.requireViewById<RecyclerView>(R.id.rv_car_list)
        val seats = root.requireViewById<RecyclerView>(R.id.rv_seat_list)
        assertEquals(2, cars.childCount)
        assertEquals(4, seats.childCount)
        assertTrue(cars.getChildAt(1).isSelected)
        assertTrue(seats.getChildAt(1).isSelected)
        assertFalse(seats.getChildAt(0).isEnabled)

        // Row 0 is disabled, so its click must leave row 1 selected. The click on row 2 then moves
        // the seat selection, and the car click replaces the preselected "b".
        seats.getChildAt(0).performClick()
        seats.getChildAt(2).performClick()
        cars.getChildAt(0).performClick()
        idle()
        assertTrue(seats.getChildAt(2).isSelected)
        assertFalse(seats.getChildAt(1).isSelected)
        assertTrue(cars.getChildAt(0).isSelected)

        root.requireViewById<TextView>(R.id.tv_confirm).performClick()
        idle()
        assertEquals(1, answers.size)
        assertEquals("a", answers[0].first!!.carItem.id)
        // Seat rows are numbered from one: row index 2 becomes seatNumber 3. The display string
        // joins the car title and the seat count, giving "Car A·3 seats".
        assertEquals(3, answers[0].second.seatNumber)
        assertEquals("Car A·3 seats", answers[0].third)
        // The dialog is registered under its class's simple name, so a null lookup shows that
        // confirming also dismissed it.
        assertNull(activity.supportFragmentManager.findFragmentByTag(SFCTravelConfirmDialog::class.java.simpleName))
    }

    @Test
    fun shownDialogComesBackWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        SFCTravelConfirmDialog.show(ConfirmInfo(), null, object : SFCTravelConfirmDialog.SelectionConfirmedListener {
            override fun onSelectionConfirmed(carItem: SelectionItems.CarItemModel?, seatItem: SelectionItems.SeatItemModel, display: String) {
            }
        })
        idle()
        // Recreation destroys the activity and restores its fragments. single() also proves that
        // restoring adds no second copy.
        controller.recreate()
        idle()
        assertTrue(controller.get().supportFragmentManager.fragments.single() is SFCTravelConfirmDialog)
    }
}
