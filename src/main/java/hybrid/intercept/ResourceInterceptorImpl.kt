/*
 * Tries to answer WebView resource requests before the parent client does. Only GET requests whose
 * URL the ResourceCache marks cacheable are tried: first fetchFromCache, then the cache's
 * interceptors through their deprecated hook. A response that is found is recorded as intercepted
 * and returned. Every other request with a URL is recorded as not intercepted, and the parent
 * client then handles it.
 */
package hybrid.intercept

import android.content.Context
import app.renlanor.ChainWebViewClient
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import hybrid.cache.ResourceCache
import hybrid.common.ResourceRequest
import hybrid.common.WebResponseApi
import ic.FusionLogger
import hybrid.page.FusionPage
import java.util.Locale

class ResourceInterceptorImpl(val cache: ResourceCache, val fusionRuntimeInfo: FusionRuntimeInfo) : ChainWebViewClient() {
    override fun shouldInterceptRequest(
        view: FusionPage?,
        request: ResourceRequest?,
    ): WebResponseApi? {
        FusionLogger.logTagged(TAG, "shouldInterceptRequest enter ... ,url is " + request?.url?.toString())
        try {
            val url: String? = request?.url?.toString()

            // The method is uppercased before the comparison, so "get" also qualifies. A null
            // request or method makes equals false, and control goes straight to the
            // not-intercepted path.
            if ("GET".equals(request?.method?.uppercase(Locale.getDefault()))) {
                if (cache.isCacheable(view, url)) {
                    val headers = request?.requestHeaders

                    if (url != null) {
                        var response: WebResponseApi? = fetchFromCache(url, headers, view?.getActivity())
                        if (response == null) {
                            if (!cache.interceptors.isEmpty()) {
                                // The loop never stops at a hit: every interceptor is asked, and
                                // the last non-null answer wins, so if two interceptors match, the
                                // second one's response is served.
                                for (interceptor in cache.interceptors) {
                                    //intercept urls
                                    val intercepted: WebResponseApi? = interceptor.interceptRequest(view, request)
                                    if (intercepted != null) {
                                        response = intercepted
                                    }
                                }
                            }
                        }
                        // A miss is recorded once, below.
                        if (response != null) {
                            fusionRuntimeInfo.recordIntercepted(url)
                            return response
                        }
                    }
                }
            }
            if (null != url) {
                fusionRuntimeInfo.recordNotIntercepted(url)
                //shouldInterceptRequest not handle
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return super.shouldInterceptRequest(view, request)
    }

    private val TAG = "ResourceCacheItem"

    private fun fetchFromCache(
        url: String?,
        headers: Map<String, String>?,
        context: Context?,
    ): WebResponseApi? {
        return null
    }
}
