/*
 * Stand-in for the web container SDK (outside code): the container's web view over
 * android.webkit.WebView. It keeps the page's extra objects, hands every web view callback to its
 * chain of ChainWebViewClient links (the engine's resource interception first, then the links
 * added), and offers the blank-page check bridge to the page. Like the platform's WebView it must
 * be used on the thread that made it.
 */
package com.didi.onehybrid.android.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.melvedex.WebResponseWrapper
import app.renlanor.ChainWebViewClient
import belsavo.WhiteCheckBridge
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import hybrid.common.FileChooserParams
import hybrid.common.ResourceRequest
import hybrid.common.UploadCallback
import hybrid.common.WebResponseApi
import hybrid.intercept.ResourceInterceptorImpl
import hybrid.page.FusionPage
import java.util.concurrent.ConcurrentHashMap

open class FusionBaseWebView(context: Context) : WebView(context), FusionPage {
    private val extras = ConcurrentHashMap<String, Any>()
    private val head: ChainWebViewClient =
        ResourceInterceptorImpl(FusionEngine.getInstance().resourceCache, FusionEngine.getInstance().runtimeInfo)
    private var tail: ChainWebViewClient = head
    private var needShowProgressBar = true

    init {
        webViewClient = ChainClient()
        webChromeClient = ChainChromeClient()
        addJavascriptInterface(WhiteCheckBridge(this, FusionEngine.getInstance().runtimeInfo), WHITE_CHECK_BRIDGE)
    }

    /** Appends [link] to the chain; it sees each callback after the links added before it. */
    fun addChainClient(link: ChainWebViewClient) {
        tail.attachNext(link)
        tail = link
    }

    fun setExtraData(key: String, value: Any) {
        extras[key] = value
    }

    override fun getExtraData(key: String): Any? = extras[key]

    override fun getView(): View = this

    override fun getActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    override fun getWebSettings(): WebSettings = settings

    fun setNeedShowProgressBar(show: Boolean) {
        needShowProgressBar = show
    }

    override fun getUrl(): String? {
        check(Looper.myLooper() == Looper.getMainLooper()) { "A WebView method was called on thread '${Thread.currentThread().name}'" }
        return super.getUrl()
    }

    private inner class ChainClient : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
            head.shouldInterceptRequest(this@FusionBaseWebView, Request(request))?.let { toPlatform(it) }

        @Deprecated("platform")
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean =
            head.shouldOverrideUrlLoading(this@FusionBaseWebView, url)

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            head.shouldOverrideUrlLoading(this@FusionBaseWebView, Request(request))

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) =
            head.onPageStarted(this@FusionBaseWebView, url, favicon)

        override fun onPageCommitVisible(view: WebView, url: String?) = head.onPageCommitVisible(this@FusionBaseWebView, url)

        override fun onLoadResource(view: WebView, url: String?) = head.onLoadResource(this@FusionBaseWebView, url)

        @Deprecated("platform")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) =
            head.onReceivedError(this@FusionBaseWebView, errorCode, description, failingUrl)

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            head.onReceivedRequestError(this@FusionBaseWebView, Request(request), object : hybrid.common.WebResourceError {
                override fun getErrorCode(): Int = error.errorCode
                override fun getDescription(): CharSequence? = error.description
            })
            // As the platform does, a main-frame error is also told in the old form.
            if (request.isForMainFrame) {
                head.onReceivedError(this@FusionBaseWebView, error.errorCode, error.description?.toString(), request.url.toString())
            }
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) =
            head.onReceivedHttpError(this@FusionBaseWebView, Request(request), WebResponseWrapper(errorResponse))

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean =
            head.onRenderProcessGone(this@FusionBaseWebView, object : hybrid.common.RenderProcessGoneDetail {
                override fun didCrash(): Boolean = detail.didCrash()
                override fun rendererPriorityAtExit(): Int = detail.rendererPriorityAtExit()
            })
    }

    private inner class ChainChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String?) = head.onReceivedTitle(this@FusionBaseWebView, title)

        override fun onProgressChanged(view: WebView, newProgress: Int) = head.onProgressChanged(this@FusionBaseWebView, newProgress)

        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean =
            head.onJsAlert(this@FusionBaseWebView, url, message, Result(result))

        override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult): Boolean =
            head.onJsConfirm(this@FusionBaseWebView, url, message, Result(result))

        override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean =
            head.onJsPrompt(this@FusionBaseWebView, url, message, defaultValue, PromptResult(result))

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean =
            head.onConsoleMessage(object : IConsoleMessage {
                override fun message(): String? = consoleMessage.message()
                override fun sourceId(): String? = consoleMessage.sourceId()
                override fun lineNumber(): Int = consoleMessage.lineNumber()
            })

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean = head.onShowFileChooser(this@FusionBaseWebView, object : UploadCallback<Array<Uri>> {
            override fun onReceiveValue(value: Array<Uri>) = filePathCallback.onReceiveValue(value)
            override fun getExtra(): Any? = filePathCallback
        }, ChooserParams(fileChooserParams))
    }

    private class Request(private val request: WebResourceRequest) : ResourceRequest {
        override fun getUrl(): Uri? = request.url
        override fun getMethod(): String? = request.method
        override fun getRequestHeaders(): Map<String, String>? = request.requestHeaders
        override fun isForMainFrame(): Boolean = request.isForMainFrame
        override fun isRedirect(): Boolean = request.isRedirect
        override fun hasGesture(): Boolean = request.hasGesture()
    }

    private open class Result(private val result: JsResult) : hybrid.common.JsResult {
        override fun confirm() = result.confirm()
        override fun cancel() = result.cancel()
    }

    private class PromptResult(private val result: JsPromptResult) : Result(result), hybrid.common.JsPromptResult {
        override fun confirm(result: String?) = this.result.confirm(result)
    }

    private class ChooserParams(private val params: WebChromeClient.FileChooserParams) : FileChooserParams {
        override fun getAcceptTypes(): Array<String?>? = params.acceptTypes?.map { it }?.toTypedArray()
        override fun getFilenameHint(): String? = params.filenameHint
        override fun isMultipleSelection(): Boolean = params.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
        override fun getMode(): Int = params.mode
        override fun getTitle(): CharSequence? = params.title
        override fun createIntent(): Intent? = params.createIntent()
        override fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>? =
            WebChromeClient.FileChooserParams.parseResult(resultCode, data)?.map { it }?.toTypedArray()
        override fun getExtra(): Any? = params
    }

    companion object {
        /** The name the page reaches the blank-page check bridge by. */
        const val WHITE_CHECK_BRIDGE = "fusionWhiteCheck"

        /** The platform response for [api]: the one it wraps, else one built from its parts. */
        private fun toPlatform(api: WebResponseApi): WebResourceResponse {
            (api.getExtra() as? WebResourceResponse)?.let { return it }
            val reason = api.getReasonPhrase()
            return if (api.getStatusCode() in 100..599 && !reason.isNullOrEmpty()) {
                WebResourceResponse(api.getMimeType(), api.getEncoding(), api.getStatusCode(), reason, api.getHeaders(), api.getData())
            } else {
                WebResourceResponse(api.getMimeType(), api.getEncoding(), api.getData())
            }
        }
    }
}
