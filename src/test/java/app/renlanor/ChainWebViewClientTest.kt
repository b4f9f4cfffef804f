/*
 * Checks that clients added to a FusionBaseWebView form a chain. Each callback goes to the first
 * client, passes on when that client calls super, and ends in default answers when no client
 * handles it. The test reaches the web view's real chrome client and view client through
 * Robolectric shadows and calls them the way the platform would.
 */
package app.renlanor

import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.android.core.FusionBaseWebView
import hybrid.page.FusionPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChainWebViewClientTest {
    @Test
    fun callbacksPassAlongTheChainAndEndInDefaults() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val webView = FusionBaseWebView(activity)
        val seen = mutableListOf<String>()
        val first = object : ChainWebViewClient() {
            override fun onReceivedTitle(view: FusionPage?, title: String?) {
                seen.add("first $title")
                // Calling super hands the title on to the next client in the chain.
                super.onReceivedTitle(view, title)
            }
        }
        val last = object : ChainWebViewClient() {
            override fun onReceivedTitle(view: FusionPage?, title: String?) {
                // The next link receives the same web view, passed as the FusionPage.
                assertSame(webView, view)
                // Not calling super here ends the chain for this callback.
                seen.add("last $title")
            }

            // Only this URL is claimed; any other URL falls through to the default.
            override fun shouldOverrideUrlLoading(view: FusionPage?, url: String?): Boolean = url == "app://home"
        }
        webView.addChainClient(first)
        webView.addChainClient(last)
        // The shadows expose the clients the web view installed, and those clients dispatch into
        // the chain.
        val chrome = shadowOf(webView).webChromeClient
        val client = shadowOf(webView).webViewClient

        chrome.onReceivedTitle(webView, "Trips")
        // The order of calls matches the order in which the clients were added.
        assertEquals(listOf("first Trips", "last Trips"), seen)
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "app://home"))
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/"))
        // No link answers the console line, so the end of the chain does: not handled.
        assertFalse(chrome.onConsoleMessage(ConsoleMessage("hi", "page.js", 3, ConsoleMessage.MessageLevel.LOG)))
        // A prompt no link answers is left to the web view, so the page's script is not blocked.
        assertFalse(chrome.onJsPrompt(webView, "https://example.com/", "name?", "", JsPromptResult { }))
    }
}
