package widget

import android.content.Context
import widgets.Widget
import widgets.WidgetFactory

class DefaultWidgetFactory : WidgetFactory {
    override fun createWidget(context: Context, dimEnable: Boolean): Widget = Widget(context, dimEnable)
}
