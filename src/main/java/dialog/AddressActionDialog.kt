/*
 * Adapts the generic two-item action dialog to an address's revise and delete actions; the revise
 * text fills the first item and the delete text the second.
 */
package dialog

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import se0.ActionDialog

/**
 * The revise/delete dialog of a saved address, built on [ActionDialog].
 */
object AddressActionDialog {
    interface ActionListener {
        fun onDeleteClick(dialog: DialogFragment)

        fun onReviseClick(dialog: DialogFragment)
    }

    class ActionDialogBuilder {
        private val builder = ActionDialog.Builder()

        fun setReviseText(@StringRes text: Int) = apply { builder.setFirstItem(text) }

        fun setDeleteText(@StringRes text: Int) = apply { builder.setSecondItem(text) }

        fun setActionListener(listener: ActionListener) = apply {
            // The listener is wrapped so that a tap on the first item reaches onReviseClick and a
            // tap on the second reaches onDeleteClick, each given the dialog.
            builder.setListener(object : ActionDialog.ActionListener {
                override fun onFirstClick(dialog: DialogFragment) = listener.onReviseClick(dialog)

                override fun onSecondClick(dialog: DialogFragment) = listener.onDeleteClick(dialog)
            })
        }

        fun build(): ActionDialog = builder.build()
    }
}
