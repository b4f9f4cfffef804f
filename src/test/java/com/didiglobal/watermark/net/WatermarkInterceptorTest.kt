/*
 * Sends real POST requests through an OkHttp client that has WatermarkInterceptor, to a
 * MockWebServer. Checks that a configured URL replaces the request URL, path and query included,
 * while the method, headers and body pass through unchanged. Without a configured URL, the request
 * goes out as built.
 */
package com.didiglobal.watermark.net

import config.ConfigManager
import config.WatermarkConfig
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatermarkInterceptorTest {
    /**
     * The server starts at construction, so server.url can build addresses before any request.
     * tearDown shuts it down and clears the config.
     */
    private val server = MockWebServer().apply { start() }
    private val client = OkHttpClient.Builder().addInterceptor(WatermarkInterceptor()).build()

    @After
    fun tearDown() {
        server.shutdown()
        ConfigManager.setWatermarkConfig(null)
    }

    private fun post(path: String) {
        // Each post first enqueues one empty response, so execute has something to return and the
        // server records exactly one request per call.
        server.enqueue(MockResponse())
        val body = RequestBody.create(MediaType.get("application/json"), "{\"a\":1}")
        client.newCall(Request.Builder().url(server.url(path)).header("token", "t1").post(body).build()).execute().close()
    }

    @Test
    fun configuredUrlReplacesTheRequestUrlOnly() {
        ConfigManager.setWatermarkConfig(WatermarkConfig(url = server.url("/ssp/watermark?v=2").toString()))
        post("/api/getImage?x=1")
        val sent = server.takeRequest()
        assertEquals("/ssp/watermark?v=2", sent.path)
        assertEquals("POST", sent.method)
        assertEquals("t1", sent.getHeader("token"))
        assertEquals("{\"a\":1}", sent.body.readUtf8())

        ConfigManager.setWatermarkConfig(WatermarkConfig())
        post("/api/getImage?x=1")
        assertEquals("/api/getImage?x=1", server.takeRequest().path)
    }
}
