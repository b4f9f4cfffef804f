package com.didi.sdk.business.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Shows and dismisses the app's popups.
 */
public final class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    /** Takes the popup off the screen; one not shown is left alone. */
    public void dismiss(Fragment popup) {
        if (popup instanceof DialogFragment) {
            ((DialogFragment) popup).dismissAllowingStateLoss();
        } else if (popup.isAdded()) {
            popup.getParentFragmentManager().beginTransaction().remove(popup).commitAllowingStateLoss();
        }
    }
}
