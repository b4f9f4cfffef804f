/*
 * Logging contract with a debug and an error level; Listener lets observers receive each line with
 * its priority and throwable.
 */
package com.didi.sdk.business.api;

/**
 * The app's log.
 */
public interface LogApi {
    void debug(String msg);

    void error(String msg, Throwable throwable);

    /** Hears each line written to the log. */
    interface Listener {
        void onLog(int priority, String msg, Throwable throwable);
    }
}
