/*
 * Provides one shared LogApi that writes each line to logcat under a fixed tag. It then passes the
 * line to every listener in LogListenerRegistry with the matching android.util.Log priority.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * Gives the app's log, which writes to logcat and tells the {@link LogListenerRegistry}.
 */
public final class LogManager {
    private static final String TAG = "Driver";
    private static final LogApi LOGGER = new LogApi() {
        @Override
        public void debug(String msg) {
            // String.valueOf turns a null message into the text "null" for logcat, while listeners
            // still receive the original null.
            Log.d(TAG, String.valueOf(msg));
            LogListenerRegistry.getInstance().notify(Log.DEBUG, msg, null);
        }

        @Override
        public void error(String msg, Throwable throwable) {
            Log.e(TAG, String.valueOf(msg), throwable);
            LogListenerRegistry.getInstance().notify(Log.ERROR, msg, throwable);
        }
    };

    private LogManager() {
    }

    public static LogApi getLogger() {
        return LOGGER;
    }
}
