/*
 * One shared instance; show and dismiss act on the fragment manager at once, with no queue between
 * them.
 */
package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows and dismisses the business modules' popups.
 */
class PopupManager private constructor() {

    /**
     * Shows the dialog at once on the given fragment manager; with no manager, or one whose state
     * is already saved, nothing shows. The priority is the popup's rank; every popup shows as it
     * comes.
     */
    fun show(fragmentManager: FragmentManager?, dialog: DialogFragment, priority: Int) {
        // Showing after the state is saved would throw, so the call does nothing then.
        if (fragmentManager == null || fragmentManager.isStateSaved) {
            return
        }
        // The tag is the dialog's simple class name, such as HHDialogFragment for that class.
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }

    /** Takes the popup off the screen; one not shown is left alone. */
    fun dismiss(popup: Fragment) {
        if (popup is DialogFragment) {
            popup.dismissAllowingStateLoss()
        } else if (popup.isAdded) {
            // isAdded is checked first because parentFragmentManager throws for a fragment that is
            // not attached; commitAllowingStateLoss lets the removal go on after the state is
            // saved.
            popup.parentFragmentManager.beginTransaction().remove(popup).commitAllowingStateLoss()
        }
    }

    companion object {
        private val INSTANCE = PopupManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
