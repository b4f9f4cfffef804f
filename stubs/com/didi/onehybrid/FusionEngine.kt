/*
 * Stand-in for the web container SDK (outside code): the engine keeps the URL policy, the resource
 * cache with its interceptors and the runtime info that every page of the container shares.
 */
package com.didi.onehybrid

import android.content.Context
import android.net.Uri
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import hybrid.cache.ResourceCache
import java.util.concurrent.CopyOnWriteArraySet

class FusionEngine private constructor() {
    private val urlPolicy = UrlPolicy()
    val resourceCache = ResourceCache()
    val runtimeInfo = FusionRuntimeInfo()

    fun getUrlPolicy(): UrlPolicy = urlPolicy

    /**
     * Which pages the container looks after: those whose host is one of the added hosts or under
     * one of them. None is added at first, so no page is handled.
     */
    class UrlPolicy {
        private val hosts = CopyOnWriteArraySet<String>()

        fun addHost(host: String) {
            hosts.add(host.lowercase())
        }

        fun isHandled(context: Context, url: String): Boolean {
            val host = Uri.parse(url).host?.lowercase() ?: return false
            return hosts.any { host == it || host.endsWith(".$it") }
        }
    }

    companion object {
        private val INSTANCE = FusionEngine()

        @JvmStatic
        fun getInstance(): FusionEngine = INSTANCE
    }
}
