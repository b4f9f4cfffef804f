/*
 * Rewrites each request's URL to the configured watermark URL when one is set, keeping the method,
 * headers and body. Without a configured URL, the request proceeds unchanged.
 */
package com.didiglobal.watermark.net

import com.didiglobal.watermark.utils.Logger
import okhttp3.Interceptor
import okhttp3.Response
import config.ConfigManager

internal class WatermarkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return ConfigManager.getWatermarkConfig()?.url
            ?.let {
                val originRequest = chain.request()
                // The configured value replaces the whole URL, including the path, and it is read
                // on every request.
                val newRequest = originRequest.newBuilder().url(it).build()
                Logger.logInfo(TAG, "intercept: newRequestUrl: $it currentThread: ${Thread.currentThread()}")
                return@let chain.proceed(newRequest)
            }
            ?: chain.proceed(chain.request())
    }

    companion object {
        private const val TAG = "WatermarkInterceptor"
    }

}
