/*
 * Applies its DialogConfig in onStart, so a config set before showing takes effect and a later one
 * waits for the next start. Without a config, the dialog wraps its content, stays centred and can
 * be cancelled.
 */
package dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment laid out by its [DialogConfig]: size, whether it sits at the bottom of the
 * screen and whether back or an outside tap cancels it.
 */
open class SimpleBaseDialogFragment : DialogFragment() {
    private var dialogConfig = DialogConfig.Builder().build()

    fun setDialogConfig(config: DialogConfig) {
        dialogConfig = config
    }

    override fun onStart() {
        super.onStart()
        isCancelable = dialogConfig.cancelable
        // Sizing is skipped when there is no dialog or no window.
        dialog?.window?.let { window ->
            window.setLayout(dialogConfig.width, dialogConfig.height)
            if (dialogConfig.fromBottom) {
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    /**
     * Only the Builder can create a config, and its fields are fixed once it is built.
     */
    class DialogConfig private constructor(
        val fromBottom: Boolean,
        val cancelable: Boolean,
        val width: Int,
        val height: Int
    ) {
        class Builder {
            var fromBottom = false
            var cancelable = true
            var width = ViewGroup.LayoutParams.WRAP_CONTENT
            var height = ViewGroup.LayoutParams.WRAP_CONTENT

            fun build() = DialogConfig(fromBottom, cancelable, width, height)
        }
    }
}
