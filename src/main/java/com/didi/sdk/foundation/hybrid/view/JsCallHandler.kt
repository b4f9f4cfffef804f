/*
 * Exposes save-image and WeChat-share calls to page JavaScript, each taking a JSON parameter
 * string and an optional name of a JS function to call back. Each call first checks, on an IO
 * thread, whether the Fusion engine's URL policy handles the current page, and stops with a log
 * line if it does not. Otherwise it builds the module on the UI thread and passes it the parsed
 * JSON and a JsCallback. The callback formats a javascript: command and evaluates it in the
 * container's WebView on the main thread.
 */
package com.didi.sdk.foundation.hybrid.view

import android.os.Looper
import android.webkit.JavascriptInterface
import callback.JsCallback
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import com.didi.sdk.tools.utils.Schedulers
import org.json.JSONObject
import java.util.concurrent.FutureTask

class JsCallHandler(private val hybridContainer: HybridContainer) {

    companion object {

        const val TEXT_ZOOM = 100

        const val JsCallHandlerAlias = "kfDriverAndroidJSBridge"

        /**
         * The first %s is the function name and the second is the argument text, so "cb" with
         * {"ok":1} gives javascript:cb({"ok":1});.
         */
        private const val jsCallFormat = "javascript:%s(%s);"
    }

    /**
     * callWXShare and the three methods after saveImage all route to shareToWeChat and differ only
     * in the name JavaScript calls.
     */
    @JvmOverloads
    @JavascriptInterface
    fun callWXShare(paramsJson: String?, callbackMethod: String? = null) {
        shareToWeChat(paramsJson, callbackMethod)
    }

    @JvmOverloads
    @JavascriptInterface
    fun saveImage(paramsJson: String?, callbackMethod: String? = null) {
        // The Fusion check blocks while waiting for the main thread, so it runs on IO, and the
        // module then runs on UI.
        Schedulers.onIO {
            if (isFusionUnhandled()) {
                HybridSpiDepsApi.log("JsCallHandler - saveImage cancelled.")
                return@onIO
            }
            Schedulers.onUI {
                // A null paramsJson does nothing and never invokes the callback; malformed JSON
                // throws inside the try and is only logged.
                paramsJson?.run {
                    try {
                        ImageModule(
                            hybridContainer
                        ).saveImage(
                            JSONObject(paramsJson),
                            buildCallback(callbackMethod)
                        )
                    } catch (e: Exception) {
                        HybridSpiDepsApi.log("JsCallHandler - saveImage failed. ${e.localizedMessage}")
                    }
                }
            }
        }
    }

    @JvmOverloads
    @JavascriptInterface
    fun shareWeixinAppmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareToWeChat(paramsJson, callbackMethod)
    }

    @JvmOverloads
    @JavascriptInterface
    fun share_weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareToWeChat(paramsJson, callbackMethod)
    }

    @JvmOverloads
    @JavascriptInterface
    fun weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareToWeChat(paramsJson, callbackMethod)
    }

    private fun evaluateJs(jsCommand: String) {
        // the evaluation result is ignored
        hybridContainer.webView?.evaluateJavascript(jsCommand) {
        }
    }

    private fun shareToWeChat(paramsJson: String?, callbackMethod: String? = null) {
        Schedulers.onIO {
            if (isFusionUnhandled()) {
                HybridSpiDepsApi.log("JsCallHandler - shareWeChat cancelled.")
                return@onIO
            }
            Schedulers.onUI {
                paramsJson?.run {
                    try {
                        ShareModule(
                            hybridContainer
                        ).shareToWechat(
                            JSONObject(paramsJson),
                            buildCallback(callbackMethod)
                        )
                    } catch (e: Exception) {
                        HybridSpiDepsApi.log("JsCallHandler - shareWeChat failed. ${e.localizedMessage}")
                    }
                }
            }
        }
    }

    /**
     * 当前Fusion页面是否不托管
     */
    private fun isFusionUnhandled(): Boolean {
        // Called on an io thread; a WebView may only be read on the main thread, so the URL is read there.
        val url = FutureTask { hybridContainer.webView?.url }.also { Schedulers.mainHandler().post(it) }.get()
        // Returns true only when the activity and URL are both non-null, the check is not skipped,
        // and the policy rejects the URL, so a null activity or URL lets the call proceed.
        return hybridContainer.activity != null &&
                url != null &&
                !HybridSpiDepsApi.isFusionCheckSkipped() && !FusionEngine.getInstance().getUrlPolicy().isHandled(
                    hybridContainer.activity!!, url
                )
    }

    /**
     * A null callbackMethod yields a null callback.
     */
    private fun buildCallback(callbackMethod: String?) =
        if (callbackMethod == null) {
            null
        } else {
            // A single value is unwrapped, so args = [r] passes r itself; otherwise args is passed
            // whole.
            JsCallback { args ->
                callJs(callbackMethod, if (args?.size == 1) args[0] else args)
            }
        }

    private fun callJs(functionName: String?, args: Any?) {
        // Null args become empty text, giving javascript:cb();.
        val argsJsonStr = args?.toString() ?: ""
        val jsCommand = String.format(jsCallFormat, functionName, argsJsonStr)
        // Off the main thread the command is posted through the activity, so with no activity it
        // is silently dropped.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            evaluateJs(jsCommand)
        } else {
            hybridContainer.activity?.runOnUiThread {
                evaluateJs(jsCommand)
            }
        }
    }
}
