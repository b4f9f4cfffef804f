/*
 * Both may be null, as before the page's activity attaches or after its view is gone.
 */
package com.didi.sdk.foundation.hybrid.view

import android.app.Activity
import android.webkit.WebView

/**
 * A screen that shows a hybrid page: its activity and its web view.
 */
interface HybridContainer {
    val activity: Activity?
    val webView: WebView?
}
