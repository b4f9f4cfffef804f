/*
 * Hands each payment push to all registered listeners, on the caller's thread.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands each "payment done" push on to the business modules that listen for it.
 */
public final class PayPushDispatcher {
    private static final PayPushDispatcher INSTANCE = new PayPushDispatcher();
    /**
     * A copy-on-write set: adding the same listener twice keeps one entry, and iteration works on
     * a snapshot, so listeners may unregister during onReceive.
     */
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    private PayPushDispatcher() {
    }

    public static PayPushDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are called in the order they were first added; an exception from one stops the
     * rest from hearing this message.
     */
    public void onReceive(DriverMsgPayReq msg) {
        for (Listener listener : listeners) {
            listener.onReceive(msg);
        }
    }

    public interface Listener {
        void onReceive(DriverMsgPayReq msg);
    }
}
