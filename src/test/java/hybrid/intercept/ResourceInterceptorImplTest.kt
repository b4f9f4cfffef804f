/*
 * Drives the web view client of a FusionBaseWebView with hand-made WebResourceRequests. It checks
 * how the interceptors in FusionEngine's resource cache answer and which URLs the engine's runtime
 * info records as intercepted or not. The engine is a singleton, so setUp empties both URL lists
 * and tearDown removes the interceptors each test added. Each stub returns null from the
 * chain-based intercept and answers only through the deprecated interceptRequest.
 */
package hybrid.intercept

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.fragment.app.FragmentActivity
import app.melvedex.WebResponseWrapper
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.core.FusionBaseWebView
import hybrid.chain.ChainRequest
import hybrid.chain.ChainResponse
import hybrid.common.ResourceRequest
import hybrid.common.WebResponseApi
import hybrid.page.FusionPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResourceInterceptorImplTest {
    private val engine = FusionEngine.getInstance()
    private lateinit var webView: FusionBaseWebView

    @Before
    fun setUp() {
        webView = FusionBaseWebView(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        engine.runtimeInfo.interceptedUrls.clear()
        engine.runtimeInfo.notInterceptedUrls.clear()
    }

    @After
    fun tearDown() {
        engine.resourceCache.interceptors.clear()
    }

    /**
     * A non-null body becomes a text/plain UTF-8 response wrapped in WebResponseWrapper. A null
     * body makes the interceptor decline.
     */
    private fun answering(body: String?) = object : ResourceInterceptor {
        override fun intercept(chain: ResourceInterceptor.Chain): ChainResponse? = null

        @Deprecated("replace with intercept(chain: Chain)")
        override fun interceptRequest(view: FusionPage?, resourceRequest: ResourceRequest?): WebResponseApi? =
            body?.let { WebResponseWrapper(WebResourceResponse("text/plain", "utf-8", it.byteInputStream())) }
    }

    /**
     * Only the URL and method vary. The request is never for the main frame, never a redirect and
     * never a gesture, and it carries no headers.
     */
    private fun request(url: String, method: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = method
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun lastAnsweringInterceptorWinsForCacheableGet() {
        // Of the three interceptors, the second is the last one to answer, and its body is the one
        // expected back. The method is passed in lowercase here.
        val winner = answering("second")
        engine.resourceCache.interceptors.addAll(listOf(answering("first"), winner, answering(null)))
        val url = "https://h5.example.com/app.js"

        val response = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request(url, "get"))

        assertEquals("second", response!!.data.reader().readText())
        // A hit records the URL once in interceptedUrls and leaves notInterceptedUrls empty.
        assertEquals(listOf(url), engine.runtimeInfo.interceptedUrls)
        assertEquals(emptyList<String>(), engine.runtimeInfo.notInterceptedUrls)
    }

    @Test
    fun eachMissIsRecordedOnce() {
        engine.resourceCache.interceptors.add(answering(null))
        val client = shadowOf(webView).webViewClient
        val get = "https://h5.example.com/missing.css"
        val post = "https://h5.example.com/form"

        // Both the GET and the POST fall through to null. Each URL lands in notInterceptedUrls
        // once, in request order.
        assertNull(client.shouldInterceptRequest(webView, request(get, "GET")))
        assertNull(client.shouldInterceptRequest(webView, request(post, "POST")))

        assertEquals(listOf(get, post), engine.runtimeInfo.notInterceptedUrls)
        assertEquals(emptyList<String>(), engine.runtimeInfo.interceptedUrls)
    }
}
