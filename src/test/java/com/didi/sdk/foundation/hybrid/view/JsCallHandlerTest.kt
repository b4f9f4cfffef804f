/*
 * Robolectric tests for the JavaScript bridge of a hybrid web page, using a popup fragment that
 * hosts the WebView. Each test opens a page at a given URL, calls the bridge from a background
 * thread as page script would, and then runs the main looper. It checks the JavaScript callback
 * the bridge evaluates: a success with a saved file path, a failure code, or nothing when the
 * page's host is outside the URL policy.
 */
package com.didi.sdk.foundation.hybrid.view

import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupWebViewThreeFourthsFragment
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JsCallHandlerTest {
    /**
     * Payload the page sends as a base64 PNG data URL; the saved file must hold these same bytes.
     */
    private val image = byteArrayOf(1, 2, 3, 4)

    private fun openPage(url: String): HybridPageFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomePopupWebViewThreeFourthsFragment().newInstance(url)
        // commitNow attaches the fragment synchronously, so its WebView and bridge exist when the
        // test reads them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The page's call, made on the JS thread, then the main thread runs until [done] or [waitMs] pass. */
    private fun callFromPage(
        fragment: HybridPageFragment,
        waitMs: Long = 5000,
        call: (JsCallHandler) -> Unit = { bridge ->
            val params = JSONObject().put("image", "data:image/png;base64," + Base64.encodeToString(image, Base64.NO_WRAP))
            bridge.saveImage(params.toString(), "onSaved")
        },
        done: () -> Boolean
    ) {
        // The bridge is the object the fragment registered on the WebView under
        // JsCallHandlerAlias, fetched from the shadow.
        val bridge = shadowOf(fragment.webView).getJavascriptInterface(JsCallHandler.JsCallHandlerAlias) as JsCallHandler
        // join() ensures the call returned before the loop starts polling for its posted work.
        Thread { call(bridge) }.apply { start(); join() }
        val end = System.currentTimeMillis() + waitMs
        while (!done() && System.currentTimeMillis() < end) {
            // Callbacks reach the main looper; sleeping between idles gives background saving time
            // to finish before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The start adds the host of the app's own pages (the `web_host` setting) to the URL policy. */
    @Test
    fun appsOwnPageSavesImageAndIsCalledBack() {
        val fragment = openPage("http://127.0.0.1:8080/h5/share")

        callFromPage(fragment) { shadowOf(fragment.webView).lastEvaluatedJavascript != null }

        val js = shadowOf(fragment.webView).lastEvaluatedJavascript
        // The callback is evaluated as "javascript:<name>(<json>);", so the prefix and suffix are
        // stripped before parsing.
        assertTrue(js, js.startsWith("javascript:onSaved({") && js.endsWith("});"))
        val result = JSONObject(js.removePrefix("javascript:onSaved(").removeSuffix(");"))
        assertEquals(0, result.getInt("errno"))
        assertArrayEquals(image, File(result.getString("path")).readBytes())
    }

    @Test
    fun pageOutsideThePolicyIsCancelled() {
        val fragment = openPage("https://h5.elsewhere.example.org/share")

        // done never returns true, so the loop runs the full second to give a callback every
        // chance to appear.
        callFromPage(fragment, 1000) { false }

        assertNull(shadowOf(fragment.webView).lastEvaluatedJavascript)
    }

    @Test
    fun shareWithoutWeChatCallsBackFailure() {
        val fragment = openPage("http://127.0.0.1:8080/h5/share")
        val params = JSONObject().put("url", "http://127.0.0.1:8080/h5/invite").put("title", "Invite")

        callFromPage(fragment, call = { it.shareWeixinAppmsg(params.toString(), "onShared") }) {
            shadowOf(fragment.webView).lastEvaluatedJavascript != null
        }

        // A failed share reports errno 1 with no other fields, through the callback name the page
        // supplied.
        assertEquals("javascript:onShared({\"errno\":1});", shadowOf(fragment.webView).lastEvaluatedJavascript)
    }
}
