/*
 * Groups the types that make up the app's dialog service. These are a loading-dialog contract, a
 * callback with success and failure outcomes plus an empty base class, a button-click listener,
 * and the plain data holders a dialog is built from. Callbacks receive the dialog's order id and a
 * key alongside the response of type T. Because SimpleCallback's methods are empty, a subclass can
 * override just one outcome.
 */
package com.didi.sdk.business.api;

import android.app.Dialog;

/**
 * The app's dialog service: the loading dialog it hands out, the data a dialog is built from, and
 * the callbacks a shown dialog reports to.
 */
public interface DialogServiceProvider {

    /** A loading dialog: shows a message, optionally dismissing itself after a timeout. */
    interface LoadingService {
        Dialog show();

        Dialog show(String msg);

        Dialog show(long timeoutMs);

        void dismiss();

        boolean isShowing();

        Dialog getDialog();
    }

    /** What a dialog reports when its user is done with it. */
    interface Callback<T> {
        void onSuccess(String dialogOrderId, T response, String key);

        void onFailure(String dialogOrderId, T response, String key);
    }

    /** A callback that ignores what its subclass does not override. */
    abstract class SimpleCallback<T> implements Callback<T> {
        @Override
        public void onSuccess(String dialogOrderId, T response, String key) {
        }

        @Override
        public void onFailure(String dialogOrderId, T response, String key) {
        }
    }

    /** Told which button of a shown dialog was clicked and which scheme it carries. */
    interface ButtonClickListener {
        void onButtonClick(int buttonType, int schemeType, String key);
    }

    /** The data a dialog is built from. */
    class DialogInfo {
        public String content;
        /** Drawable resource of the dialog's image; 0 for none. */
        public int image;

        public static class DialogButtonInfo {
            public String url;
            /** Analytics event id of the button's click. */
            public String clickEvent;
        }
    }
}
