/*
 * Static checks only: one on an activity's lifecycle, and two reads of flags in the private
 * "driver_state" preferences, which this code never writes. A missing key reads as false.
 */
package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Activity helpers, and the driver states kept on the device ("driver_state" preferences): the
 * emergency scene and a block on going online, both off until set.
 */
public final class Utils {
    private Utils() {
    }

    /** True when the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityValid(Activity activity) {
        // A null activity short-circuits before the two lifecycle calls.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True while the app runs in the emergency scene. */
    public static boolean isEmergencyScene(Context context) {
        return driverState(context).getBoolean("emergency_scene", false);
    }

    /** True while going online is blocked on this device. */
    public static boolean isOnlineBlocked(Context context) {
        return driverState(context).getBoolean("online_blocked", false);
    }

    /**
     * The preferences are looked up by name on every call and never cached, so any context of the
     * app reaches the same preferences.
     */
    private static android.content.SharedPreferences driverState(Context context) {
        return context.getSharedPreferences("driver_state", Context.MODE_PRIVATE);
    }
}
