/*
 * A Builder writes the two label string resources and the listener straight into the dialog's
 * private fields before the dialog is shown. onCreateView reads those fields to label the two
 * buttons and send their clicks to the listener, while cancel just dismisses. Picking an action
 * does not dismiss the dialog, so the listener gets the dialog itself and can close it.
 */
package se0

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.sdk.address.R

/**
 * Offers two actions (and cancel) in a dialog, such as revising or deleting a saved address.
 */
class ActionDialog : DialogFragment() {
    /**
     * Stays 0 until the Builder sets it, and setText needs a real string resource, so both items
     * must be set before the dialog is shown.
     */
    @StringRes
    private var firstText = 0

    @StringRes
    private var secondText = 0
    /**
     * When this is null, the two action buttons do nothing on click.
     */
    private var actionListener: ActionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.address_action_dialog, container, false)
        view.findViewById<TextView>(R.id.address_action_first).apply {
            setText(firstText)
            // this@ActionDialog is needed because a plain this inside apply refers to the
            // TextView.
            setOnClickListener { actionListener?.onFirstClick(this@ActionDialog) }
        }
        view.findViewById<TextView>(R.id.address_action_second).apply {
            setText(secondText)
            setOnClickListener { actionListener?.onSecondClick(this@ActionDialog) }
        }
        view.findViewById<View>(R.id.address_action_cancel).setOnClickListener { dismiss() }
        return view
    }

    interface ActionListener {
        fun onFirstClick(dialog: DialogFragment)

        fun onSecondClick(dialog: DialogFragment)
    }

    class Builder {
        /**
         * Every setter writes into this one instance and build returns it unchanged, so calling
         * build twice yields the same dialog.
         */
        private val dialog = ActionDialog()

        fun setFirstItem(@StringRes text: Int) = apply { dialog.firstText = text }

        fun setSecondItem(@StringRes text: Int) = apply { dialog.secondText = text }

        fun setListener(listener: ActionListener) = apply { dialog.actionListener = listener }

        fun build(): ActionDialog = dialog
    }
}
