/*
 * A singleton that shows a short toast built on the application context, so it needs no activity.
 * The resource overload resolves the string and then takes the same path as the text overload.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.core2.AppContextHolder;

/**
 * Shows an error message to the user as a short toast; an empty message shows nothing.
 */
public final class ErrorToast {
    private static final ErrorToast INSTANCE = new ErrorToast();

    private ErrorToast() {
    }

    public static ErrorToast getInstance() {
        return INSTANCE;
    }

    public void show(int resId) {
        // A resource that resolves to an empty string shows nothing, because the string overload
        // checks for emptiness.
        show(AppContextHolder.getAppContext().getString(resId));
    }

    public void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context context = AppContextHolder.getAppContext();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
