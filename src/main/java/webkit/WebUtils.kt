package webkit

import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import com.didi.onehybrid.FusionEngine
import com.didichuxing.omega.sdk.Omega
import hybrid.page.FusionPage
import ic.FusionLogger
import java.net.URLDecoder

/**
 * Appends [ua] to the page's user agent unless it is already contained.
 */
fun FusionPage.appendUA(ua: String) {
    val settings = webSettings
    val oldUserAgent = settings.userAgentString
    // Substring check, so repeated calls with the same ua change nothing; "A" appended to "X"
    // gives "X A".
    if (oldUserAgent.contains(ua)) {
        FusionLogger.log("append UserAgent is already exist")
        return
    }
    val newUserAgent = "$oldUserAgent $ua"
    FusionLogger.log("append UserAgent before：$oldUserAgent \n  after：$newUserAgent")
    settings.userAgentString = newUserAgent
}


/**
 * Detaches the view from its parent and points a [MutableContextWrapper] context back to the application.
 */
fun View.removeFormParent(): Boolean {
    return try {
        if (parent == null) {
            return true
        }
        // A parent that is not a ViewGroup is left attached, yet the context is still repointed
        // and true returned.
        val currentParent = parent as? ViewGroup
        currentParent?.removeView(this)
        // false here means the view was detached but its context was not repointed.
        if (context == null) {
            return false
        }
        if (context is MutableContextWrapper) {
            (context as MutableContextWrapper).baseContext = FusionEngine.fortysevencclcbqzgz()
        }
        true
    } catch (e: Throwable) {
        FusionLogger.log("removeFormParent is fail " + e.message)
        e.printStackTrace()
        false
    }
}

/**
 * MD5 key of the URL; for text/html pages the query is stripped from the decoded URL first.
 */
fun String.getMD5Key(): String {
    // Non-HTML URLs are hashed as given, query included.
    var url = this
    try {
        val mime = MimeTypes.getMimeType(url)
        if (mime == "text/html") {
            // The query is cut from the decoded form, so "a.html?x=1" and "a.html?x=2" share one
            // key; without a query the raw URL is hashed.
            val decodedUrl = URLDecoder.decode(url, "UTF-8")
            val position = decodedUrl.indexOf("?")
            if (position != -1) {
                url = decodedUrl.substring(0, position)
                try {
                    FusionLogger.log("remove query .... ,mime =$mime ,url =$url")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return Md5Utils.md5(url) ?: ""
}

/**
 * Reports an event to Omega.
 */
fun trackEvent(eventId: String, attrs: Map<String, Any>) {
    FusionLogger.log("Omega trackEvent ：eventId " + eventId + "  attrs size ：" + attrs.size)
    Omega.trackEvent(eventId, attrs)
}
