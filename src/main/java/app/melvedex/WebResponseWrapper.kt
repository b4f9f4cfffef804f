/*
 * Adapts an Android WebResourceResponse to hybrid's WebResponseApi by forwarding each getter and
 * setter to the wrapped response, so every change lands directly on it. When the response is null,
 * setters do nothing and getters return null, except getStatusCode, which returns -1.
 */
package app.melvedex

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import hybrid.common.WebResponseApi
import java.io.InputStream

class WebResponseWrapper(private val response: WebResourceResponse?): WebResponseApi {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        // The status code and reason phrase can only be set together, so setStatus takes both.
        response?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }
    override fun getEncoding(): String? = response?.encoding

    override fun setData(data: InputStream?) { response?.setData(data) }

    override fun getMimeType(): String? = response?.mimeType

    override fun setMimeType(mimeType: String?) { response?.setMimeType(mimeType) }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setHeaders(header: Map<String, String>?) {
        response?.setResponseHeaders(header)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getReasonPhrase(): String? = response?.reasonPhrase

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getHeaders(): MutableMap<String, String>? = response?.responseHeaders

    /**
     * Returns the wrapped platform response itself, or null, for access beyond what the interface
     * exposes.
     */
    override fun getExtra(): Any? = response
    override fun getData(): InputStream? = response?.data

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getStatusCode(): Int = response?.statusCode ?: -1

    override fun setEncoding(encoding: String?) { response?.encoding = encoding }

}
