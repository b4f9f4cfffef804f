/*
 * Static pass-throughs to android.util.Log at debug, info and error levels, handing on the tag and
 * message unchanged.
 */
package navi.util;

import android.util.Log;

/**
 * The navigation log: each line goes to the platform log under its tag.
 */
public final class NaviLog {
    private NaviLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
