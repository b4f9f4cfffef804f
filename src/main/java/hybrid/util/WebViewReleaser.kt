package hybrid.util

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewReleaser {
    companion object {

        /**
         * Detaches and releases the given [FusionWebView]; returns false when it is null
         */
        @JvmStatic
        fun releaseFusionWebView(view: FusionWebView?): Boolean {
            if (view != null) {
                detachWebView(view)
                view.release()
                return true
            }
            return false
        }

        /**
         * 释放WebView 资源，同时暂停JS音频、视频
         */
        fun detachWebView(view: WebView) {
            // Pauses every audio and video element first, so media does not keep playing after the
            // view leaves the screen.
            view.loadUrl("javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();")
            view.clearFocus()
            (view.parent as? ViewGroup)?.removeView(view)
            // Clears any child views once the WebView itself is out of its parent.
            view.removeAllViews()
        }

        /**
         * Destroy the internal state of webview, after this call, this webview is useless anymore
         */
        @JvmStatic
        fun releaseWebView(view: WebView?): Boolean {
            view?.let {
                detachWebView(view)
                // Destroy runs only after the view is detached from the view hierarchy; afterwards
                // the WebView cannot be used again.
                view.destroy()
                return true
            }
            return false
        }

    }
}
