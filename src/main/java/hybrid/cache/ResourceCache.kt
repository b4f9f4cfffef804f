package hybrid.cache

import hybrid.intercept.ResourceInterceptor
import hybrid.page.FusionPage

/**
 * What the resource interception consults: which URLs may be answered locally, and the registered
 * interceptors, asked in the order they were added.
 */
class ResourceCache {
    val interceptors: MutableList<ResourceInterceptor> = mutableListOf()

    /** Web (http or https) URLs may be answered locally. */
    fun isCacheable(view: FusionPage?, url: String?): Boolean =
        url != null && (url.startsWith("http://", true) || url.startsWith("https://", true))
}
