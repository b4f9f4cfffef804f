/*
 * Single-method contract that builds a LoadingWidget for a Context, given a dimEnable flag.
 */
package widgets

import android.content.Context

interface WidgetFactory {

    fun createWidget(context: Context, dimEnable: Boolean): LoadingWidget
}
