/*
 * A singleton broadcaster to the listeners of open web pages; every notify call runs synchronously
 * on the caller's thread, in registration order.
 */
package com.didi.sdk.business.api;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the open web pages' listeners and tells them the events of {@link WebViewEvents}.
 */
public final class WebViewManager {
    private static final WebViewManager INSTANCE = new WebViewManager();
    /**
     * Copy-on-write, so a page may unregister itself while being notified and the loop still
     * finishes over its snapshot.
     */
    private final CopyOnWriteArrayList<WebViewEvents.Listener> listeners = new CopyOnWriteArrayList<>();

    private WebViewManager() {
    }

    public static WebViewManager getInstance() {
        return INSTANCE;
    }

    public void addListener(WebViewEvents.Listener listener) {
        // addIfAbsent keeps a page registered twice from hearing each event twice, so one
        // removeListener call removes it fully.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(WebViewEvents.Listener listener) {
        listeners.remove(listener);
    }

    public void notifyOnlineStateChanged(int state) {
        for (WebViewEvents.Listener listener : listeners) {
            listener.onOnlineStateChanged(state);
        }
    }

    public void notifyIntent(Intent intent) {
        for (WebViewEvents.Listener listener : listeners) {
            listener.onIntentReceived(intent);
        }
    }
}
