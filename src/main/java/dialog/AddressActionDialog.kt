package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.sdk.address.R

/**
 * Asks what to do with a saved address: revise it, delete it, or cancel.
 */
class AddressActionDialog : DialogFragment() {
    @StringRes
    private var reviseText = 0

    @StringRes
    private var deleteText = 0
    private var actionListener: ActionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.address_action_dialog, container, false)
        view.findViewById<TextView>(R.id.address_action_revise).apply {
            setText(reviseText)
            setOnClickListener { actionListener?.onReviseClick(this@AddressActionDialog) }
        }
        view.findViewById<TextView>(R.id.address_action_delete).apply {
            setText(deleteText)
            setOnClickListener { actionListener?.onDeleteClick(this@AddressActionDialog) }
        }
        view.findViewById<View>(R.id.address_action_cancel).setOnClickListener { dismiss() }
        return view
    }

    interface ActionListener {
        fun onDeleteClick(dialog: DialogFragment)

        fun onReviseClick(dialog: DialogFragment)
    }

    class ActionDialogBuilder {
        private val dialog = AddressActionDialog()

        fun setReviseText(@StringRes text: Int) = apply { dialog.reviseText = text }

        fun setDeleteText(@StringRes text: Int) = apply { dialog.deleteText = text }

        fun setActionListener(listener: ActionListener) = apply { dialog.actionListener = listener }

        fun build(): AddressActionDialog = dialog
    }
}
