/*
 * A Dialog that sets its content in init and looks up the message view once. The create helper
 * gets an instance from a WidgetFactory, then applies cancelability and the first message.
 */
package widgets

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import com.didi.sdk.tools.widgets.R

/**
 * A loading dialog: a spinner over a message.
 */
open class LoadingWidget(context: Context, dimEnable: Boolean) : Dialog(context) {

    private val messageView: TextView

    init {
        setContentView(R.layout.kf_loading_widget)
        messageView = findViewById<TextView>(R.id.kf_loading_message)
        if (!dimEnable) {
            // Clears the window's dim-behind flag, so the content behind the dialog is not
            // darkened.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    fun updateMessage(msg: String?) {
        // A null message leaves the text empty.
        messageView.text = msg
    }

    fun isDialogShowing(): Boolean = isShowing

    companion object {
        @JvmStatic
        fun create(context: Context, msg: String?, cancelable: Boolean, dimEnable: Boolean, factory: WidgetFactory): LoadingWidget =
            factory.createWidget(context, dimEnable).apply {
                // These are applied after the factory returns, so a widget from any factory gets
                // the same cancelability and message.
                setCancelable(cancelable)
                updateMessage(msg)
            }
    }
}
