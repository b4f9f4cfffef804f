/*
 * Presents a ResourceRequest whose every getter returns what the wrapped delegate returns at the
 * moment of the call, nulls included, so nothing is cached or altered here.
 */
package hybrid.common

import android.net.Uri
import app.stats.ResourceResponse

/**
 * The delegate is a public val, so callers can reach the wrapped request directly, and it cannot
 * be swapped after construction.
 */
class ForwardingResourceRequest(val delegate: ResourceRequest) : ResourceRequest {
    override fun getReferrer(): String? = delegate.getReferrer()

    override fun getRequestHeaders(): Map<String, String>? = delegate.getRequestHeaders()

    override fun isForMainFrame(): Boolean = delegate.isForMainFrame()

    override fun getResponse(): ResourceResponse? = delegate.getResponse()

    override fun isRedirect(): Boolean = delegate.isRedirect()

    override fun getTag(): Any? = delegate.getTag()

    override fun getResponseHeaders(): Map<String, String>? = delegate.getResponseHeaders()

    override fun getMethod(): String? = delegate.getMethod()

    override fun getUrl(): Uri? = delegate.getUrl()

    override fun hasGesture(): Boolean = delegate.hasGesture()
}
