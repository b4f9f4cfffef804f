/*
 * Returns a web page for the given Context. It reuses a pooled view when one is available and
 * otherwise builds a new one, so every returned view's context can be pointed at the caller.
 */
package hybrid.webview

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import ab.WebViewFactory
import app.fusion.WHITE_CHECKER
import com.didi.onehybrid.util.WhiteCheckUtil
import ic.FusionLogger
import va.WebViewPool
import hybrid.page.FusionPage

//  WebView附加Context实现
open class FusionWebViewFactory : WebViewFactory {
    override fun create(context: Context): FusionPage {
        val pooled = WebViewPool.acquire()
        val pooledContext = pooled?.view?.context
        // The pooled view keeps its wrapper, and only the wrapped base changes to the caller's
        // context. A pooled view whose context is not a wrapper keeps its old context.
        if (pooledContext != null && pooledContext is MutableContextWrapper) { pooledContext.baseContext = context }
        FusionLogger.logTagged(TAG, "web pool is hit ${pooled != null}")
        // A miss builds a new view on a fresh wrapper, with the blank-page checker its bridge runs.
        return pooled ?: FusionBaseWebView(MutableContextWrapper(context)).apply { setExtraData(WHITE_CHECKER, WhiteCheckUtil()) }
    }

    private val TAG = "FusionWebViewFactory"
}
