/*
 * Opens a resource's URL with a view intent started from the application context, after logging
 * the jump type and extra. A URL that nothing on the device handles is logged instead of being
 * thrown to the caller.
 */
package com.didi.sdk.business.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.core2.AppContextHolder;

/**
 * Follows a resource's jump: opens its URL in the app that handles it.
 */
public final class JumpReporter {
    private static final JumpReporter INSTANCE = new JumpReporter();

    private JumpReporter() {
    }

    public static JumpReporter getInstance() {
        return INSTANCE;
    }

    public void reportJump(String url, int jumpType, String extra) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ServiceLocator.log().d("jump type " + jumpType + " (" + extra + "): " + url);
        Context context = AppContextHolder.getAppContext();
        // NEW_TASK is required because the application context is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ServiceLocator.log().d("jump has no handler: " + url);
        }
    }
}
