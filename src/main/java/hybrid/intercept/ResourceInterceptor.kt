/*
 * Declares the contract for intercepting resource loads. A Chain hands the current ChainRequest to
 * intercept, and intercept may call proceed to pass the request on or return its own
 * ChainResponse. The deprecated hook that takes a page and a request gives no answer by default.
 */
package hybrid.intercept

import hybrid.chain.ChainRequest
import hybrid.chain.ChainResponse
import hybrid.common.ResourceRequest
import hybrid.common.WebResponseApi
import hybrid.page.FusionPage
import java.io.IOException

interface ResourceInterceptor {
    interface Chain {
        @Throws(Exception::class)
        fun proceed(request: ChainRequest): ChainResponse?
        fun request(): ChainRequest
    }

    /**
     * 替换已废弃的`interceptRequest(view, resourceRequest)`
     */
    @Throws(IOException::class)
    fun intercept(chain: Chain): ChainResponse?

    @Deprecated(
        message = "replace with intercept(chain: Chain): ChainResponse",
        replaceWith = ReplaceWith("intercept(chain: Chain)")
    )
    /**
     * The default returns null, so an implementer that only overrides intercept never answers
     * this call.
     */
    fun interceptRequest(
        view: FusionPage?,
        resourceRequest: ResourceRequest?
    ): WebResponseApi? {
        return null
    }
}
