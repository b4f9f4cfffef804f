/*
 * Lays out two fee rows from UniversalTopAreaAdapter. Checks the fee texts, where the attached
 * save-card view is placed, and which intents and tracking events a checkbox tap or an arrow tap
 * produces. Intents go out through the PublishSubject given to setPublishSubject. A test observer
 * subscribed before any tap collects them in order. The flags set on the adapter are appended to
 * the deduction URL as query parameters.
 */
package com.kf.universal.pay.onecar.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didichuxing.omega.sdk.Omega
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UniversalTopAreaAdapterTest {

    @Test
    fun rowsShowFeesAndClicksEmitPayIntents() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val timesCard = UniversalViewModel.TotalFeeItem().apply {
            name = "Times card"; value = "-5.00"; channelId = 119; isShowDeductionCheckbox = true
            deductionStatus = 0; deductionId = "tc-9"; couponId = "c-1"
        }
        val coupon = UniversalViewModel.TotalFeeItem().apply {
            name = "Coupon"; value = "-2.00"; channelId = 177; deductionURL = "http://127.0.0.1:8080/coupons?o=1"
        }
        val intents = PublishSubject.create<UniversalMainPayIntent>()
        // Subscribed before any click, so every emitted intent is captured.
        val seen = intents.test()
        val saveCard = UniversalPaySaveCardView(activity)
        val adapter = UniversalTopAreaAdapter(activity, listOf(timesCard, coupon))
        adapter.setPublishSubject(intents)
        adapter.setUseReward(1)
        adapter.setUseTimesCard(0)
        adapter.bindPayGoods(saveCard, UniversalTopAreaAdapter.SAVE_CARD_TYPE)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        assertEquals("Times card", first.findViewById<TextView>(R.id.tv_fee_name).text.toString())
        assertEquals("-5.00", first.findViewById<TextView>(R.id.tv_fee_value).text.toString())
        assertEquals("Coupon", second.findViewById<TextView>(R.id.tv_fee_name).text.toString())
        // The save card goes on the times card's channel (119) only.
        assertSame(first.findViewById<View>(R.id.fl_card_container), saveCard.parent)
        // A row that has a deduction URL and no checkbox flag shows the arrow and hides the
        // checkbox.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.iv_deduction_arrow).visibility)
        assertEquals(View.GONE, second.findViewById<View>(R.id.iv_deduction_checkbox).visibility)

        // Each checkbox tap flips the choice: first on, then off.
        val checkbox = first.findViewById<View>(R.id.iv_deduction_checkbox)
        checkbox.performClick()
        assertTrue(checkbox.isSelected)
        checkbox.performClick()
        assertEquals(false, checkbox.isSelected)
        // Checking emits the times-card deduction id, then a checkbox intent for channel 119 with
        // true. Unchecking emits an empty id, then the same channel with false.
        assertEquals(listOf(
            UniversalMainPayIntent.TimesCardID("tc-9"), UniversalMainPayIntent.CheckBoxClick(119, true),
            UniversalMainPayIntent.TimesCardID(""), UniversalMainPayIntent.CheckBoxClick(119, false)
        ), seen.values())
        // The tracked checkbox event carries the new selection state, which is false after the
        // second tap.
        assertEquals(false, Omega.getEvents().last { it.eventId == "kf_pay_deduction_ck" }.attrs["select_status"])

        second.findViewById<View>(R.id.iv_deduction_arrow).performClick()
        // The arrow emits a deduction intent whose URL keeps the existing query and appends
        // use_reward and use_save_card.
        assertEquals(UniversalMainPayIntent.DeductionClick("http://127.0.0.1:8080/coupons?o=1&use_reward=1&use_save_card=0"),
            seen.values().last())
        val arrowEvent = Omega.getEvents().last()
        assertEquals("kf_pay_deduction_ck", arrowEvent.eventId)
        assertEquals(177, arrowEvent.attrs["deduction_channel"])
        // The arrow event carries the row's channel id but no select_status.
        assertNull(arrowEvent.attrs["select_status"])
    }
}
