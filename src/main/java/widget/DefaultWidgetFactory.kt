/*
 * The default WidgetFactory creates a plain LoadingWidget and passes the dim setting through
 * unchanged.
 */
package widget

import android.content.Context
import widgets.LoadingWidget
import widgets.WidgetFactory

class DefaultWidgetFactory : WidgetFactory {
    override fun createWidget(context: Context, dimEnable: Boolean): LoadingWidget = LoadingWidget(context, dimEnable)
}
