/*
 * Binds one order through OrderCardBinder in a RecyclerView and checks the card's texts, tags and
 * top-right badge, and the widths given to the from and to addresses after layout. It also checks
 * the invite callback with its touch timings, the card tap callback, and the Omega events for
 * both. The list is measured and laid out by hand at 1080 by 1920, so the row exists and has real
 * widths before any check.
 */
package il

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.ItemOrderCardBinding
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didichuxing.omega.sdk.Omega
import el.OrderCardItem
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrderCardBinderTest {

    @Test
    fun cardShowsOrderAndReportsInviteAndCardTaps() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val invited = mutableListOf<Pair<SFCOrderResponse.Order?, BroadOrderCheatModel?>>()
        val opened = mutableListOf<SFCOrderResponse.Order?>()
        // The 22-character phrase repeated 80 times gives a 1760-character address, far wider than
        // the row, which forces the width cap computed after layout.
        val longAddress = "Airport T2 departures ".repeat(80)
        val order = SFCOrderResponse.Order(
            info = SFCOrderResponse.Info("o-1", longAddress, "1.2km", "Central Station", "3km"),
            matchInfo = SFCOrderResponse.MatchInfo("95% on your way"),
            departureInfo = SFCOrderResponse.DepartureInfo("Today 08:30"),
            priceInfo = SFCOrderResponse.PriceInfo("25.50 fare"),
            inviteInfo = SFCOrderResponse.InviteInfo("Invite"),
            tags = listOf("2 seats", "Luggage"),
            topRightTag = SFCOrderResponse.TopRightTag(true, "New", "#FFFFFF", "#FA6528", "#FEF2E9")
        )
        val adapter = MultiTypeAdapter()
        adapter.register(OrderCardItem.Item::class.java,
            OrderCardBinder({ o, cheat -> invited += o to cheat }, { opened += it }, "travel-7"))
        adapter.items = listOf(OrderCardItem.Item(order))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val card = ItemOrderCardBinding.bind(list.getChildAt(0))
        assertEquals("95% on your way", card.tvMatchText.text.toString())
        assertEquals(View.VISIBLE, card.tvMatchText.visibility)
        assertEquals("Today 08:30", card.tvDepartureTime.text.toString())
        assertEquals(longAddress, card.tvFromAddress.text.toString())
        assertEquals("1.2km", card.tvFromDist.text.toString())
        assertEquals("Central Station", card.tvToAddress.text.toString())
        assertEquals("3km", card.tvToDist.text.toString())
        assertEquals("25.50 fare", card.tvPayPrice.text.toString())
        // The flow layout holds one child per tag string.
        assertEquals(2, card.tflTagFlowLayout.childCount)
        assertEquals(View.VISIBLE, card.tvTopRightTag.visibility)
        assertEquals("New", card.tvTopRightTag.text.toString())

        // After layout a long address is capped so that its distance keeps its room; a short one
        // takes its own width.
        list.viewTreeObserver.dispatchOnGlobalLayout()
        val row = card.llFromAddress.width
        val space = activity.resources.getDimensionPixelSize(R.dimen._18_dp)
        // The distance gets its measured text width, capped at half the row, and the address gets
        // what remains after the 18 dp gap. For example, a 1000 px row with a 100 px distance
        // leaves the address 1000 - space - 100 px.
        val fromDist = card.tvFromDist.paint.measureText("1.2km").toInt().coerceAtMost(row / 2)
        assertEquals(row - space - fromDist, card.tvFromAddress.layoutParams.width)
        // The short destination gets exactly its measured text width, not the remainder of the
        // row.
        assertEquals(card.tvToAddress.paint.measureText("Central Station").toInt(), card.tvToAddress.layoutParams.width)

        // A finger on the invite button: the block gets the order and the touch noted for it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val t = SystemClock.uptimeMillis()
        // The down and up events are 80 ms apart, and the binder stores both times in the
        // BroadOrderCheatModel it hands on, so upTime minus downTime comes out as 80.
        card.tvInviteBtn.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4f, 6f, 0))
        card.tvInviteBtn.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 5f, 6f, 0))
        // View posts the click from a real touch to the main looper, so the queue is drained
        // before the callback is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, invited.size)
        assertSame(order, invited[0].first)
        assertEquals("o-1", invited[0].second!!.orderId)
        assertEquals(80L, invited[0].second!!.upTime - invited[0].second!!.downTime)
        // The invite event is the latest one logged, carrying the order id and the page
        // sfc_join_order.
        val invite = Omega.getEvents().last()
        assertEquals("hh_sfc_ordercard_invite_ck", invite.eventId)
        assertEquals("o-1", invite.attrs["order_id"])
        assertEquals("sfc_join_order", invite.attrs["page"])

        // A tap right after counts as a repeat and does nothing; a later one opens the card.
        card.root.performClick()
        assertEquals(0, opened.size)
        // A further second between taps lets the second performClick through to the card callback.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        card.root.performClick()
        assertEquals(listOf(order), opened)
        // The card tap logs its own event after the invite event.
        assertEquals("hh_sfc_ordercard_ck", Omega.getEvents().last().eventId)
    }
}
