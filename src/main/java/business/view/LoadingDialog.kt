/*
 * Wraps a LoadingWidget as a loading service. The constructor builds the widget once, and each
 * show overload passes its arguments to showWithTimeout. That method registers this instance with
 * LoadingManager, shows the widget and can schedule an automatic dismiss. dismiss hides the widget
 * and clears the pending task, so a later timed show builds a new one.
 */
package business.view

import android.app.Dialog
import android.content.Context
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.UiThreadHandler
import com.didi.sdk.tools.widgets.R
import widget.DefaultWidgetFactory
import widgets.LoadingWidget
import widgets.WidgetFactory
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

open class LoadingDialog(context: Context,
                    msg: String?,
                    cancelable: Boolean = true,
                    dimEnable: Boolean = true,
                    factory: WidgetFactory = DefaultWidgetFactory()): DialogServiceProvider.LoadingService {

    @JvmField
    var dialog: LoadingWidget? = null
    var autoDismissRunnable: Runnable? = null

    init {
        // A null message falls back to the default loading tip, but an empty string is kept as
        // given.
        val message = msg?: context.resources.getString(R.string.kf_default_loading_tips)
        dialog = LoadingWidget.create(context, message,  cancelable, dimEnable, factory)
    }


    // Creates the dismiss task once; it is reused by later timed shows
    fun createAutoDismissTask(){
        if (autoDismissRunnable == null) {
            autoDismissRunnable = Runnable { dismiss() }
        }
    }

    /**
     * False when the widget is null or is not showing.
     */
    val isLoading: Boolean
        get() {
            dialog?.let {
                if(it.isDialogShowing()){
                    return true
                }
            }
            return false
        }

    /**
     * A timeout of zero or less keeps the dialog up until dismiss is called. For example, 3000
     * posts dismiss on the UI thread after three seconds. A null or empty msg keeps the current
     * text.
     */
    fun showWithTimeout(msg: String? =null, timeoutMs : Long = 0){
        // The loading that shows is the one any module hides (LoadingManager, hideLoading).
        LoadingManager.getInstance().setService { this.dismiss() }
        dialog?.apply {
            // Exceptions are caught and discarded, so a throw from updateMessage or show also
            // skips scheduling the timeout.
            try{
                if(!msg.isNullOrEmpty()){
                    updateMessage(msg)
                }
                show()
                if(timeoutMs>0){
                    createAutoDismissTask()
                    UiThreadHandler.postDelayed(autoDismissRunnable, timeoutMs)
                }
            }catch (e:java.lang.Exception){

            }

        }
    }

    override fun dismiss() {
        dialog?.apply {
            try{
                dismiss()
            }catch (e: Exception){

            }
        }
        // Setting the task to null makes the next timed show create a new Runnable.
        autoDismissRunnable?.also {
            Schedulers.removeCallbacks(it)
            autoDismissRunnable = null
        }
    }

    override fun show(): Dialog? {
        showWithTimeout(null, 0)
        return dialog
    }

    override fun show(msg: String?): Dialog? {
        showWithTimeout(msg, 0)
        return dialog
    }

    override fun show(timeoutMs: Long): Dialog? {
        showWithTimeout(null, timeoutMs)
        return dialog
    }

    override fun isShowing(): Boolean {
        return isLoading
    }

    override fun getDialog(): Dialog? {
        return dialog
    }


    companion object {
        /**
         * A null factory, which the constructor's non-null parameter would reject, is replaced
         * with DefaultWidgetFactory.
         */
        @JvmStatic
        fun create(context: Context, msg: String?, cancelable: Boolean = true, dimEnable: Boolean = true, factory: WidgetFactory?): LoadingDialog = LoadingDialog(
            context,
            msg,
            cancelable,
            dimEnable,
            factory?: DefaultWidgetFactory()
        )
    }
}
