package com.sdk.address.widget

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sdk.address.R
import com.sdk.poibase.model.ContentAndColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransitLinearLayoutTest {
    private fun tag(text: String, color: String?, background: String) = ContentAndColor().apply {
        content = text
        contentColor = color
        backgroundColor = background
        underLineColor = "#FF0000"
    }

    private fun layout(widthPx: Int): TransitLinearLayout {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = TransitLinearLayout(activity)
        activity.setContentView(layout, ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()
        layout.setTransitList(arrayListOf(tag("Line 1", "#00FF00", "#0000FF"), tag("", null, "#000000"), tag("Line 2", "bad", "#FFFF00")))
        shadowOf(Looper.getMainLooper()).idle()
        return layout
    }

    @Test
    fun addsTagsThatFitAndSkipsEmptyOnes() {
        val wide = layout(10000)
        assertEquals(2, wide.childCount)
        val first = wide.getChildAt(0).findViewById<TextView>(R.id.transit_name)
        assertEquals("Line 1", first.text.toString())
        assertEquals(Color.GREEN, first.currentTextColor)
        // each tag keeps its own background colour
        assertEquals(Color.BLUE, (wide.getChildAt(0).background as GradientDrawable).color!!.defaultColor)
        assertEquals(Color.YELLOW, (wide.getChildAt(1).background as GradientDrawable).color!!.defaultColor)
        assertEquals("Line 2", wide.getChildAt(1).findViewById<TextView>(R.id.transit_name).text.toString())

        assertEquals(0, layout(1).childCount)
    }
}
