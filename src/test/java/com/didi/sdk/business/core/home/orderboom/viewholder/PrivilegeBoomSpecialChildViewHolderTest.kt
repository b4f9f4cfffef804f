/*
 * Puts two PrivilegeListResponse.Privilege.Item rows through a MultiTypeAdapter with
 * PrivilegeBoomSpecialChildViewHolder inside a measured and laid-out RecyclerView, then reads the
 * first row back through its view binding. The full item must show its title, price type, network
 * icon, tag chip and one TextView per tip, with a gap under all tips but the last. A click on
 * either row reports its item to the holder's lambda, and only the row with a jump URL starts a
 * VIEW activity.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import images.ImageServer
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.PrivilegeBoomSpecialBinding

@RunWith(RobolectricTestRunner::class)
class PrivilegeBoomSpecialChildViewHolderTest {
    @get:Rule
    val images = ImageServer()

    @Test
    fun itemShowsTipsAndOpensItsPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clicked = mutableListOf<PrivilegeListResponse.Privilege.Item>()
        val item = PrivilegeListResponse.Privilege.Item(
            title = "Airport boom", icon = images.url("/plane.png"), priceTypeText = "Fixed price", tags = listOf("Peak"),
            tips = listOf("Ends at 20:00", "Twice a day"), jumpUrl = "http://127.0.0.1:8080/boom?id=3"
        )
        val noPage = PrivilegeListResponse.Privilege.Item(title = "Night boom")
        val adapter = MultiTypeAdapter()
        // The holder's click lambda appends each clicked item, so the list keeps clicks in order.
        adapter.register(PrivilegeListResponse.Privilege.Item::class.java,
            PrivilegeBoomSpecialChildViewHolder { clicked += it })
        adapter.items = listOf(item, noPage)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        // A RecyclerView creates row views only during layout, so the list is measured and laid
        // out at 1080×1920, which leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // The binding wraps the row already created for the first item; nothing is scrolled, so
        // child 0 is that item.
        val row = PrivilegeBoomSpecialBinding.bind(list.getChildAt(0))
        assertEquals("Airport boom", row.tvTitle.text.toString())
        assertEquals("Fixed price", row.tvPriceTypeText.text.toString())
        assertTrue(ImageServer.awaitDrawable(row.nivOrderCategoryIcon) is BitmapDrawable)
        assertEquals("Peak", (row.tflTags.getChildAt(0) as TextView).text.toString())
        assertEquals(2, row.llPrivilegeTip.childCount)
        assertEquals("Ends at 20:00", (row.llPrivilegeTip.getChildAt(0) as TextView).text.toString())
        assertEquals("Twice a day", (row.llPrivilegeTip.getChildAt(1) as TextView).text.toString())
        // Only the tips above the last one keep a gap under them.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen._8_dp),
            (row.llPrivilegeTip.getChildAt(0).layoutParams as LinearLayout.LayoutParams).bottomMargin)
        assertEquals(0, (row.llPrivilegeTip.getChildAt(1).layoutParams as LinearLayout.LayoutParams).bottomMargin)

        // A click on the row root both reports the item and starts a VIEW intent for its jumpUrl.
        row.root.performClick()
        assertEquals(listOf(item), clicked)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1:8080/boom?id=3", opened.dataString)

        // Without a jump URL the click still reaches the callback but opens nothing.
        list.getChildAt(1).performClick()
        assertEquals(listOf(item, noPage), clicked)
        // The earlier read removed the first intent, so null means the second click started
        // nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
