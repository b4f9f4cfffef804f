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
        val pool = WebViewPool.acquire()
        val pContext = pool?.view?.context
        // Points a pooled view at the caller's context by swapping the wrapper's base.
        if (pContext != null && pContext is MutableContextWrapper) { pContext.baseContext = context }
        FusionLogger.logTagged(TAG, "web pool is hit ${pool != null}")
        // A miss builds a new view on a fresh wrapper, with the blank-page checker its bridge runs.
        return pool ?: FusionBaseWebView(MutableContextWrapper(context)).apply { setExtraData(WHITE_CHECKER, WhiteCheckUtil()) }
    }

    private val TAG = "FusionWebViewFactory"
}
