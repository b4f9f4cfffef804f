/*
 * Binds two verification channels into a RecyclerView and checks the row names, the icons loaded
 * from a local image server, and the selection marker. A tap on an unselected row moves the marker
 * to it and reports its position and channel id once. The list is measured and laid out by hand
 * after each change, so the rows exist and pick up the new state.
 */
package com.kf.universal.auth.feature.verify.adapter

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kf.universal.auth.api.verify.bean.VerifyBean
import com.kf.universal.pay.onecar.R
import images.ImageServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VerifyChannelListAdapterTest {
    /**
     * Serves the icon files. The channel helper points each row's icon at a path on this server
     * named after the channel id.
     */
    @get:Rule
    val images = ImageServer()

    private fun channel(id: Int, name: String) = VerifyBean.ChannelBean().apply {
        channelID = id
        channelName = name
        icon = images.url("/$id.png")
    }

    @Test
    fun tapSelectsTheRowAndReportsItsChannel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val selected = mutableListOf<Pair<Int, Int>>()
        val adapter = VerifyChannelListAdapter(activity)
        adapter.setSelectListener { position, channelId -> selected += position to channelId }
        // Channel 31 is passed as the initial selection, so the first row starts checked.
        adapter.setChannels(listOf(channel(31, "Bank card"), channel(42, "Face check")), 31)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        fun name(row: Int) = list.getChildAt(row).findViewById<TextView>(R.id.tv_name).text.toString()
        // A row counts as checked when its checkbox drawable shares its constant state with the
        // selected-check drawable.
        fun checked(row: Int) = list.getChildAt(row).findViewById<ImageView>(R.id.iv_checkbox).drawable.constantState ==
            activity.getDrawable(R.drawable.auth_btn_check_select)!!.constantState
        layout()

        assertEquals("Bank card", name(0))
        assertEquals("Face check", name(1))
        // The test waits for the icon drawable instead of reading it at once, because the image is
        // fetched from the server.
        assertTrue(ImageServer.awaitDrawable(list.getChildAt(0).findViewById(R.id.iv_icon)) is BitmapDrawable)
        assertEquals(listOf(true, false), listOf(checked(0), checked(1)))

        list.getChildAt(1).performClick()
        // The list is laid out again so the rows rebind with the new selection.
        layout()
        assertEquals(listOf(1 to 42), selected)
        assertEquals(listOf(false, true), listOf(checked(0), checked(1)))

        // A tap on the row already selected reports nothing again.
        list.getChildAt(1).performClick()
        assertEquals(listOf(1 to 42), selected)
    }
}
