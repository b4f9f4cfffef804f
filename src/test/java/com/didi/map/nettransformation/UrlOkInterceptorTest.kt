/*
 * Checks UrlOkInterceptor's rewrite from https to http, driven by a toggle that Apollo reads from
 * a properties file named by a system property. Each test writes the file, points the property at
 * it, then builds the interceptor or calls rewriteToHttp. tearDown resets the server, the
 * property, the file and the cleartext policy so one test does not leak into the next.
 */
package com.didi.map.nettransformation

import android.security.NetworkSecurityPolicy
import com.didichuxing.apollo.sdk.Apollo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UrlOkInterceptorTest {
    /**
     * The server starts on construction, so each test instance gets its own server on a local
     * plain-http port.
     */
    private val server = MockWebServer().apply { start() }
    private val settings = File.createTempFile("apollo", ".properties")

    @After
    fun tearDown() {
        server.shutdown()
        // Clearing the property stops later tests from pointing at this deleted file.
        System.clearProperty(Apollo.SETTINGS_PROPERTY)
        settings.delete()
        // Restores the cleartext permission that the second test turns off.
        NetworkSecurityPolicy.getInstance().setCleartextTrafficPermitted(true)
    }

    @Test
    fun toggleOnSendsHttpsRequestsOverHttpAndKeepsTheRest() {
        settings.writeText("${UrlOkInterceptor.APOLLO_SWITCH_KEY}=true\n")
        System.setProperty(Apollo.SETTINGS_PROPERTY, settings.path)
        val client = OkHttpClient.Builder().addInterceptor(UrlOkInterceptor()).build()
        server.enqueue(MockResponse().setBody("ok"))
        server.enqueue(MockResponse().setBody("ok"))

        // The mock server speaks plain http, so this https URL reaches it only if the interceptor
        // rewrites the scheme.
        val https = server.url("/route?from=a").toString().replaceFirst("http:", "https:")
        assertEquals("ok", client.newCall(Request.Builder().url(https).build()).execute().body()!!.string())
        // The server sees the path and query unchanged.
        assertEquals("/route?from=a", server.takeRequest().path)

        // Only the scheme is rewritten: an https inside the query stays.
        client.newCall(Request.Builder().url(server.url("/go?next=https://h5.example.com/")).build()).execute().close()
        assertEquals("/go?next=https://h5.example.com/", server.takeRequest().path)
    }

    @Test
    fun toggleOnKeepsHttpsWhereCleartextIsNotPermitted() {
        settings.writeText("${UrlOkInterceptor.APOLLO_SWITCH_KEY}=true\n")
        System.setProperty(Apollo.SETTINGS_PROPERTY, settings.path)
        // The policy of an app targeting API 28+ with no network security config.
        NetworkSecurityPolicy.getInstance().setCleartextTrafficPermitted(false)
        // With cleartext forbidden, the URL stays https even though the toggle is on.
        assertEquals("https://h5.example.com/a", UrlOkInterceptor.rewriteToHttp("https://h5.example.com/a"))
    }

    @Test
    fun toggleUnsetLeavesUrls() {
        // The temp file exists but is empty, so the toggle is unset.
        System.setProperty(Apollo.SETTINGS_PROPERTY, settings.path)
        assertEquals("https://h5.example.com/a", UrlOkInterceptor.rewriteToHttp("https://h5.example.com/a"))
    }
}
