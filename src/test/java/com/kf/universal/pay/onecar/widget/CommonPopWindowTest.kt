package com.kf.universal.pay.onecar.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.kf.universal.pay.onecar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonPopWindowTest {

    private class TipsPopWindow(context: Context) : CommonPopWindow(context) {
        override fun getLayoutId() = R.layout.pay_tips_popup
        override fun formatTipsText(text: String): CharSequence = "Tip: $text"
        override fun isOutSideTouchable() = true
        override fun xOffset(anchor: View) = 0
        override fun yOffset(anchor: View) = 4
    }

    @Test
    fun showsItsTipsOnceUntilDismissed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 200, 80) })
        val pop = TipsPopWindow(activity)
        pop.setTipsText("card saves 5.00")
        assertEquals("Tip: card saves 5.00", pop.view.findViewById<TextView>(R.id.pay_tips_text).text.toString())

        val window = pop.showPopupWindow(anchor)
        assertTrue(window.isShowing)
        assertTrue(window.isOutsideTouchable)
        assertSame(window, pop.showPopupWindow(anchor))

        pop.dismissPopupWindow()
        assertFalse(window.isShowing)
        assertNotSame(window, pop.showPopupWindow(anchor))
    }
}
