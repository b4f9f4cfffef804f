/*
 * No instances can be made; the class only scopes the ButtonListener interface.
 */
package com.didi.sdk.business.view.dialog;

/**
 * The app's two-button dialog; a ButtonListener is told which button was clicked.
 */
public final class KfDialog {
    private KfDialog() {
    }

    public interface ButtonListener {
        void onCancel();

        void onConfirm();
    }
}
