/*
 * The container object reads the fragment's activity and web view live, so the bridge sees null
 * once the fragment detaches or its view is destroyed.
 */
package com.didi.sdk.foundation.hybrid.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.renlanor.ChainWebViewClient
import com.didi.onehybrid.android.core.FusionBaseWebView
import hybrid.page.FusionPage
import hybrid.webview.FusionWebViewFactory

/**
 * A fragment showing a hybrid page: its layout holds a `web_view_container`, where the page's web
 * view goes once the view is created; the page at the argument "webview_url" is loaded, the JS
 * bridge is offered to it, and a failed load reaches [onLoadError].
 */
open class HybridPageFragment : Fragment() {
    var webView: FusionBaseWebView? = null
        private set

    private val hybridContainer = object : HybridContainer {
        override val activity: Activity? get() = this@HybridPageFragment.activity
        override val webView: WebView? get() = this@HybridPageFragment.webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page = FusionWebViewFactory().create(requireContext()) as FusionBaseWebView
        // Added before the first load, because a JavaScript interface reaches the page only from
        // its next load onward.
        page.addJavascriptInterface(JsCallHandler(hybridContainer), JsCallHandler.JsCallHandlerAlias)
        page.addChainClient(object : ChainWebViewClient() {
            override fun onReceivedError(view: FusionPage?, errorCode: Int, description: String?, failingUrl: String?) {
                // super runs first, so the chain's own handling of the error still happens.
                super.onReceivedError(view, errorCode, description, failingUrl)
                onLoadError(failingUrl, errorCode, description)
            }
        })
        view.findViewById<ViewGroup>(R.id.web_view_container).addView(
            page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Set before loadUrl, so bridge calls made during the load already find the web view.
        webView = page
        // With no "webview_url" argument, the page stays empty.
        arguments?.getString("webview_url")?.let { page.loadUrl(it) }
    }

    open fun onLoadError(url: String?, errorCode: Int, description: String?) {
    }

    override fun onDestroyView() {
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }
}
