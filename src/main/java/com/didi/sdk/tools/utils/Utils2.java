package com.didi.sdk.tools.utils;

import android.app.Activity;

/**
 * Activity helpers.
 */
public final class Utils2 {
    private Utils2() {
    }

    /** True when the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
