package belsavo

import android.os.Build
import android.webkit.JavascriptInterface
import androidx.annotation.RequiresApi
import app.fusion.WHITE_CHECKER
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import ic.FusionLogger
import hybrid.page.FusionPage
import ec.MainThreadHandler
import java.util.concurrent.TimeUnit

class WhiteCheckBridge(private val view: FusionPage, private val fusionRuntimeInfo: FusionRuntimeInfo) {
    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun onDomContentLoaded() {
        FusionLogger.logTagged("WhiteCheckUtil", "onDomContentLoaded")
        var url = ""
        // JavascriptInterface calls arrive off the main thread, so the URL is read on the view's
        // thread and captured for the delayed check.
        view.getView().post { url = view.getOriginalUrl() ?: "" }
        // The check runs on the main thread one second after the DOM event.
        MainThreadHandler.Instance.postDelayed({
            // Without a WhiteCheckUtil stored under WHITE_CHECKER, the check is skipped.
            val checker = view.getExtraData(WHITE_CHECKER) as? WhiteCheckUtil
            FusionLogger.logTagged("WhiteCheckUtil", checker.toString())
            checker?.check(
                view,
                WhiteCheckUtil.CheckScene.DOM_CONTENT_LOADED, url, fusionRuntimeInfo
            )
        }, 1000, TimeUnit.MILLISECONDS)
    }


}
