/*
 * Checks that a new image in the media store counts as a screenshot only while a watermark is
 * shown on the activity. Such an image is tracked with the watermark's short code, the page id
 * mapped to the activity's class name, and the current time in seconds. Content changes are
 * delivered through the main looper, so newImage idles the looper after each notify.
 */
package com.didiglobal.watermark.lifecycle

import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didichuxing.omega.sdk.Omega
import com.didiglobal.watermark.model.WatermarkResponse
import com.didiglobal.watermark.view.WatermarkViewManager
import config.ConfigManager
import config.WatermarkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenShotObserverTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun tearDown() {
        WatermarkViewManager.hide(activity)
        // Hides the watermark and clears the config, so the next test starts with neither.
        ConfigManager.setWatermarkConfig(null)
    }

    private fun newImage(id: Int) {
        activity.contentResolver.notifyChange(Uri.parse("content://media/external/images/media/$id"), null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun screenshots() = Omega.getEvents().filter { it.eventId == "tech_watermark_takescreen_en" }

    @Test
    fun newImageWhileWatermarkShowsIsTrackedOnce() {
        ConfigManager.setWatermarkConfig(WatermarkConfig(pageIds = mapOf(FragmentActivity::class.java.name to "home")))
        // Events recorded by earlier tests remain in the list, so counts are compared against this
        // starting size.
        val before = screenshots().size
        newImage(1)
        assertEquals(before, screenshots().size)

        WatermarkViewManager.show(activity, WatermarkResponse(WatermarkResponse.Data("SC42")))
        newImage(2)
        // The same image id reported twice is tracked only once.
        newImage(2)

        val events = screenshots()
        assertEquals(before + 1, events.size)
        val attrs = events.last().attrs
        assertEquals("SC42", attrs["short_code"])
        assertEquals("home", attrs["page_id"])
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - attrs["operation_time"] as Long) <= 5)
    }
}
