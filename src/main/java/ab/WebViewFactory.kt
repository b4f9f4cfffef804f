/*
 * Declares one factory call that builds a page's FusionPage from a Context.
 */
package ab

import android.content.Context
import hybrid.page.FusionPage

/**
 * Creates the web view of a page.
 */
interface WebViewFactory {
    fun create(context: Context): FusionPage
}
