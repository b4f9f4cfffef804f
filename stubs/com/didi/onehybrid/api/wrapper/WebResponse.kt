/*
 * Stand-in for the web container SDK (outside code): a web response over android.webkit's
 * WebResourceResponse, which is what the container gives the page.
 */
package com.didi.onehybrid.api.wrapper

import android.webkit.WebResourceResponse
import hybrid.common.WebResponseApi
import java.io.InputStream

class WebResponse(val response: WebResourceResponse) : WebResponseApi {
    override fun setStatus(statusCode: Int, reasonPhrase: String) = response.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)

    override fun getStatusCode(): Int = response.statusCode

    override fun getReasonPhrase(): String? = response.reasonPhrase

    override fun getMimeType(): String? = response.mimeType

    override fun setMimeType(mimeType: String?) {
        response.mimeType = mimeType
    }

    override fun getEncoding(): String? = response.encoding

    override fun setEncoding(encoding: String?) {
        response.encoding = encoding
    }

    override fun getHeaders(): Map<String, String>? = response.responseHeaders

    override fun setHeaders(header: Map<String, String>?) {
        response.responseHeaders = header
    }

    override fun getData(): InputStream? = response.data

    override fun setData(data: InputStream?) {
        response.data = data
    }

    override fun getExtra(): Any? = response

    companion object {
        /** The platform response for [api]: its own when it wraps one, else one built from its parts. */
        @JvmStatic
        fun toPlatform(api: WebResponseApi): WebResourceResponse {
            if (api is WebResponse) return api.response
            val reason = api.getReasonPhrase()
            return if (api.getStatusCode() in 100..599 && !reason.isNullOrEmpty()) {
                WebResourceResponse(api.getMimeType(), api.getEncoding(), api.getStatusCode(), reason, api.getHeaders(), api.getData())
            } else {
                WebResourceResponse(api.getMimeType(), api.getEncoding(), api.getData())
            }
        }
    }
}
