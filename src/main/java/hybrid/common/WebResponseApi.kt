/*
 * Also the response type of the interceptor chain; each property has a getter and setter pair,
 * except status, whose code and reason phrase are set together.
 */
package hybrid.common

import java.io.InputStream

/**
 * A response handed to a page in place of the network's.
 */
interface WebResponseApi : ExtraProvider {
    fun setStatus(statusCode: Int, reasonPhrase: String)

    fun getStatusCode(): Int

    fun getReasonPhrase(): String?

    fun getMimeType(): String?

    fun setMimeType(mimeType: String?)

    fun getEncoding(): String?

    fun setEncoding(encoding: String?)

    fun getHeaders(): Map<String, String>?

    fun setHeaders(header: Map<String, String>?)

    fun getData(): InputStream?

    fun setData(data: InputStream?)
}
