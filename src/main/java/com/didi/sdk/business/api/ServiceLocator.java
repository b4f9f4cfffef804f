/*
 * Exposes one shared Logger through four interchangeable static accessors; the getInstance
 * singleton itself holds no state.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * Finds the app's shared services.
 */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private static final Logger LOGGER = new Logger();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static Logger log() {
        return LOGGER;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static Logger logger() {
        return LOGGER;
    }

    public static Logger get() {
        return LOGGER;
    }

    /** The app's log: {@link #d} for debug lines, {@link #f} for lines that are kept. */
    public static final class Logger {
        /**
         * Fixed tag used by d and f; info logs under whatever tag its caller passes.
         */
        private static final String TAG = "Driver";

        public void d(String msg) {
            Log.d(TAG, msg);
        }

        public void f(String msg) {
            // f logs at INFO level, one above debug, so these lines survive filters that drop
            // debug output.
            Log.i(TAG, msg);
        }

        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }
    }
}
