/*
 * A singleton list of log listeners; LogManager's logger calls notify after each line it writes to
 * logcat.
 */
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners that hear the app's log lines.
 */
public final class LogListenerRegistry {
    private static final LogListenerRegistry INSTANCE = new LogListenerRegistry();
    /**
     * Copy-on-write, so notify walks a snapshot and a listener added during notification hears
     * only later lines. A listener added twice is called twice.
     */
    private final List<LogApi.Listener> listeners = new CopyOnWriteArrayList<>();

    private LogListenerRegistry() {
    }

    public static LogListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(LogApi.Listener listener) {
        listeners.add(listener);
    }

    void notify(int priority, String msg, Throwable throwable) {
        for (LogApi.Listener listener : listeners) {
            listener.onLog(priority, msg, throwable);
        }
    }
}
