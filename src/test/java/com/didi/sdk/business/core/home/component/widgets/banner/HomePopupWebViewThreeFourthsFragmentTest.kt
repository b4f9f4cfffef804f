/*
 * Shows HomePopupWebViewThreeFourthsFragment in an activity and checks its web panel. It covers a
 * transparent WebView loading the given URL, the slide-up to translationY 0, and an empty view on
 * load error with a reload on going online. Both close paths, the close button and a close intent
 * sent through WebViewManager, remove the fragment and post one GrowthRefreshEvent on the default
 * EventBus. Once gone, the fragment must not react to further page intents.
 */
package com.didi.sdk.business.core.home.component.widgets.banner

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.WebViewManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeHeaderGrowthSystemView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomePopupWebViewThreeFourthsFragmentTest {
    class Refreshes {
        var count = 0

        @Subscribe
        fun onRefresh(event: HomeHeaderGrowthSystemView.GrowthRefreshEvent) {
            count++
        }
    }

    /**
     * Registered as the test instance is built, before the activity, so no refresh from the
     * fragment is missed.
     */
    private val refreshes = Refreshes().also { EventBus.getDefault().register(it) }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(refreshes)
        OnlineStateBusinessService.getInstance().setOnline(false)
    }

    private fun show(): HomePopupWebViewThreeFourthsFragment {
        // newInstance is called on a throwaway fragment, and its return value is the fragment
        // added.
        val fragment = HomePopupWebViewThreeFourthsFragment().newInstance("https://h5.example.com/growth")
        // commitNow runs the transaction at once, so requireView and webView work as soon as show
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun slidesPageUpAndCloseDismissesWithRefresh() {
        val fragment = show()
        val root = fragment.requireView()
        val panel = root.findViewById<View>(R.id.layout_web_view)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(Color.TRANSPARENT, shadowOf(fragment.webView).backgroundColor)
        assertEquals("https://h5.example.com/growth", shadowOf(fragment.webView).lastLoadedUrl)
        // 600 ms of looper time is enough for the slide-up to end with the panel at translationY
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(0f, panel.translationY, 0f)

        root.findViewById<View>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(fragment.isAdded)
        assertEquals(1, refreshes.count)
        // Dismissed, it no longer hears the pages' events.
        WebViewManager.getInstance().notifyIntent(Intent("close"))
        assertEquals(1, refreshes.count)
    }

    @Test
    fun fragmentRemovedWithoutItsCloseHearsNoPageEvents() {
        val fragment = show()
        // Removing the fragment directly skips its close path, so no refresh is posted, and the
        // later close intent must not post one either.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()

        WebViewManager.getInstance().notifyIntent(Intent("close"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, refreshes.count)
    }

    @Test
    fun loadErrorShowsEmptyViewAndGoingOnlineReloads() {
        val fragment = show()
        val webView = fragment.webView!!
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "host lookup", "https://h5.example.com/growth")
        val root = fragment.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.layout_empty_view).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.layout_web_view).visibility)

        // Going online after the error makes the fragment call reload exactly once.
        OnlineStateBusinessService.getInstance().setOnline(true)
        assertEquals(1, shadowOf(webView).reloadInvocations)

        WebViewManager.getInstance().notifyIntent(Intent("close"))
        // The close intent dismisses like the button: the fragment is removed, its webView
        // reference is cleared and one refresh is posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.isAdded)
        assertNull(fragment.webView)
        assertEquals(1, refreshes.count)
    }
}
