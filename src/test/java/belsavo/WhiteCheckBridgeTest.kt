/*
 * Checks that the blank-page check runs one second after the page reports DOM content loaded. The
 * web view comes from the app's factory, which registers the bridge. The test calls the bridge
 * from a background thread, then advances the main looper in two steps on either side of the
 * one-second mark while watching the shared whiteChecks list.
 */
package belsavo

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.core.FusionBaseWebView
import hybrid.webview.FusionWebViewFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WhiteCheckBridgeTest {
    @Test
    fun domContentLoadedRunsThePagesCheckerASecondLater() {
        val checks = FusionEngine.getInstance().runtimeInfo.whiteChecks
        // whiteChecks lives in the FusionEngine singleton and outlasts a single test, so it is
        // emptied first.
        checks.clear()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The page as the app makes it: the factory stores its blank-page checker.
        val webView = FusionWebViewFactory().create(activity) as FusionBaseWebView
        activity.setContentView(webView)
        webView.loadUrl("https://h5.example.com/index.html")
        // The bridge is the object registered as a JavaScript interface under WHITE_CHECK_BRIDGE.
        val bridge = shadowOf(webView).getJavascriptInterface(FusionBaseWebView.WHITE_CHECK_BRIDGE) as WhiteCheckBridge

        // The page calls the bridge on the JS thread.
        Thread { bridge.onDomContentLoaded() }.apply { start(); join() }
        // At 900 ms the posted check has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(emptyList<String>(), checks)
        // The remaining 100 ms reach one second, which is when the check runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The entry pairs the trigger name with the URL loaded above.
        assertEquals(listOf("DOM_CONTENT_LOADED https://h5.example.com/index.html"), checks)
    }
}
