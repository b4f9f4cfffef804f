/*
 * Builds a POST request whose body is multipart form data serialized from params, while the same
 * params are also appended to the URL as an encoded query string, and starts the call itself
 * before returning the Request. Headers are copied as strings. With a callback the call is
 * enqueued from a scheduler task; otherwise, or if that submit returns null, it is executed
 * synchronously on a scheduler and the response is not handed to anyone. The shared
 * MultipartSerializer supplies both the boundary in the content type and the serialized body
 * stream.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.foundation.net.util.NetMemoryOptControlApollo
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.Streams
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.Util
import okio.BufferedSink
import serializer.MultipartSerializer
import java.net.URLEncoder

internal class PostNewFileRequestHandler : NetNewRequestHandler {
    val serializer = MultipartSerializer()

    override fun buildRequest(
        client: OkHttpClient,
        url: String,
        headers: Map<String, Any?>?,
        params: Map<String, Any?>?,
        callback: Callback?
    ): Request {
        val builder = Request.Builder()
        headers?.let {
            for ((k, v) in it) {
                builder.addHeader(k, "$v")
            }
        }
        // An absent params map yields an empty multipart body instead of failing.
        builder.post(buildMultipartBody(params ?: HashMap()))
        val finalUrl = buildUrlWithParams(url, params)
        builder.url(finalUrl)
        val request = builder.build()
        // Without a callback, or when enqueueing could not be scheduled, the call is executed on a scheduler
        if (callback == null ||
            Schedulers.submit { enqueueCall(client, request, callback) } == null
        ) {
            Schedulers.submit {
                executeCall(client, request)
            }
        }
        return request
    }

    private fun executeCall(client: OkHttpClient, request: Request) {
        if (NetMemoryOptControlApollo.isEnabled()) {
            // When the flag is on, the response is closed at once, closing its body; otherwise it
            // is left unclosed.
            client.newCall(request).execute().close()
        } else {
            client.newCall(request).execute()
        }
    }

    private fun buildUrlWithParams(url: String, params: Map<String, Any?>?): String {
        var finalUrl = url
        if (!params.isNullOrEmpty()) {  // 拼接get
            val sb = StringBuilder(url)
            sb.append(if (url.indexOf("?") != -1) "&" else "?")  // 检查原有的url中是否已携带参数
            for ((k, v) in params) {
                sb.append(k).append("=").append(URLEncoder.encode("$v", "UTF-8")).append("&")
            }
            // Drops the trailing '&' left by the loop; e.g. url "a?x=1" with {k: "v w"} becomes
            // "a?x=1&k=v+w".
            sb.deleteCharAt(sb.length - 1)
            finalUrl = sb.toString()
        }
        return finalUrl
    }

    private fun enqueueCall(client: OkHttpClient, request: Request, callback: Callback) {
        client.newCall(request).enqueue(callback)
    }

    fun buildMultipartBody(params : Map<String, Any?>) : RequestBody{
        return object : RequestBody()  {
            override fun contentType() : MediaType? {
                return MediaType.parse("multipart/form-data; boundary=" + serializer.getBoundary())
            }

            override fun writeTo(sink : BufferedSink) {
                val serializeStream = serializer.serialize(params)
                val outputStream = sink.outputStream()
                try {
                    Streams.copy(serializeStream, outputStream)
                } finally {
                    Util.closeQuietly(serializeStream)
                    Util.closeQuietly(outputStream)
                }
            }
        }
    }
}
