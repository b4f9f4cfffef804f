/*
 * Implements WebResponseApi as a pass-through: each getter returns the delegate's current value
 * and each setter writes into the delegate, so writes made through either object are seen by reads
 * through the other.
 */
package hybrid.common

import java.io.InputStream

/**
 * [WebResponseApi] 代理
 */
class ResponseWrapper(private val delegate: WebResponseApi): WebResponseApi {

    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        delegate.setStatus(statusCode, reasonPhrase)
    }

    override fun getEncoding(): String? {
        return delegate.getEncoding()
    }

    /**
     * The stream is handed over as is; this wrapper does not read, copy or close it.
     */
    override fun setData(data: InputStream?) {
        delegate.setData(data)
    }

    override fun getMimeType(): String? {
        return delegate.getMimeType()
    }

    override fun setMimeType(mimeType: String?) {
        delegate.setMimeType(mimeType)
    }

    /**
     * A null map is passed straight through rather than replaced with an empty one.
     */
    override fun setHeaders(header: Map<String, String>?) {
        delegate.setHeaders(header)
    }

    override fun getReasonPhrase(): String? {
        return delegate.getReasonPhrase()
    }

    override fun getHeaders(): Map<String, String>? {
        return delegate.getHeaders()
    }

    override fun getExtra(): Any? {
        return delegate.getExtra()
    }

    override fun getData(): InputStream? {
        return delegate.getData()
    }

    override fun getStatusCode(): Int {
        return delegate.getStatusCode()
    }

    override fun setEncoding(encoding: String?) {
        delegate.setEncoding(encoding)
    }
}
