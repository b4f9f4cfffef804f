/*
 * Wraps the shown DialogInterface so a listener can close it through dismiss without holding the
 * dialog itself.
 */
package com.didi.sdk.business.view.dialog;

import android.content.DialogInterface;

/**
 * A handle on a shown dialog, for its button listeners to dismiss it.
 */
public class KfDialogHandle {
    private final DialogInterface dialog;

    public KfDialogHandle(DialogInterface dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
