/*
 * Builds a singly linked chain of page callback handlers: attachNext sets each link's successor,
 * and every open callback passes its arguments unchanged to that successor. A subclass overrides
 * only the callbacks it needs. To let later links see the event, it must call the super
 * implementation or call next itself; otherwise the chain stops at that link. Boolean callbacks
 * carry the first answer back up the chain, and the two intercept methods carry the successor's
 * response or null.
 */
package app.renlanor

import android.graphics.Bitmap
import android.net.Uri
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import hybrid.common.FileChooserParams
import hybrid.common.JsPromptResult
import hybrid.common.JsResult
import hybrid.common.RenderProcessGoneDetail
import hybrid.common.UploadCallback
import hybrid.common.ResourceRequest
import hybrid.common.WebResourceError
import hybrid.common.WebResponseApi
import hybrid.page.FusionPage

/**
 * One link in a chain of web view callbacks. Every callback is forwarded to the
 * next link; without a next link a default result is returned.
 */
abstract class ChainWebViewClient {
    private val TAG = "FunctionItem"
    /**
     * Successor link. Null marks the end of the chain, where Boolean callbacks yield false and
     * intercept methods yield null.
     */
    protected var next: ChainWebViewClient? = null

    open fun onReceivedTitle(view: FusionPage?, title: String?) {
        next?.onReceivedTitle(view, title)
    }

    open fun onShowFileChooser(
        webView: FusionPage?,
        filePathCallback: UploadCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The last link decides the result. For example, two links that override nothing, with no
        // link after them, return false.
        return next?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false
    }

    open fun onPageStarted(view: FusionPage?, url: String?, favicon: Bitmap?) {
        next?.onPageStarted(view, url, favicon)
    }

    open fun onJsConfirm(
        view: FusionPage?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean = next?.onJsConfirm(view, url, message, result) ?: false

    open fun onReceivedError(
        view: FusionPage?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        next?.onReceivedError(view, errorCode, description, failingUrl)
    }

    // Without a next link the prompt is not handled, so the web view answers it itself.
    open fun onJsPrompt(
        view: FusionPage?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean =
        next?.onJsPrompt(view, url, message, defaultValue, result) ?: false

    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean =
        next?.onConsoleMessage(consoleMessage) ?: false

    /**
     * Replaces any earlier successor, so attaching twice drops the first successor and everything
     * behind it. A cycle such as A to B to A would make every callback recurse without end.
     */
    fun attachNext(nextChain: ChainWebViewClient) {
        next = nextChain
    }

    open fun onReceivedHttpError(view: FusionPage?, request: ResourceRequest, errorResponse: WebResponseApi) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }

    open fun openFileChooser(uploadCallback: UploadCallback<Uri>, acceptType: String?, capture: String?) {
        next?.openFileChooser(uploadCallback, acceptType, capture)
    }

    open fun onProgressChanged(view: FusionPage?, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    open fun onPageCommitVisible(view: FusionPage?, url: String?) {
        next?.onPageCommitVisible(view, url)
    }

    /**
     * A null result from every link means no replacement response is supplied for the URL.
     */
    open fun shouldInterceptUrl(webView: FusionPage?, url: String?): WebResponseApi? {
        return next?.shouldInterceptUrl(webView, url)
    }

    open fun onJsAlert(
        view: FusionPage?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean = next?.onJsAlert(view, url, message, result) ?: false

    open fun shouldOverrideUrlLoading(view: FusionPage?, url: String?): Boolean =
        next?.shouldOverrideUrlLoading(view, url) ?: false

    /**
     * Each overload forwards only along the same overload, so overriding one leaves the other
     * passing straight through.
     */
    open fun shouldOverrideUrlLoading(view: FusionPage?, request: ResourceRequest): Boolean =
        next?.shouldOverrideUrlLoading(view, request) ?: false

    open fun onReceivedRequestError(
        view: FusionPage?,
        request: ResourceRequest,
        error: WebResourceError
    ) {
        next?.onReceivedRequestError(view, request, error)
    }

    open fun onLoadResource(view: FusionPage?, url: String?) {
        next?.onLoadResource(view, url)
    }

    open fun onRenderProcessGone(view: FusionPage?, detail: RenderProcessGoneDetail): Boolean =
        next?.onRenderProcessGone(view, detail) ?: false

    /**
     * A link that returns its own response without calling super hides this request from every
     * later link.
     */
    open fun shouldInterceptRequest(view: FusionPage?, request: ResourceRequest?): WebResponseApi? =
        next?.shouldInterceptRequest(view, request)
}
