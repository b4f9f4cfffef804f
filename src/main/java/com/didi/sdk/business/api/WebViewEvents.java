/*
 * Holds Listener, the interface that open web pages implement to hear online-state changes and
 * forwarded intents from WebViewManager.
 */
package com.didi.sdk.business.api;

import android.content.Intent;

/**
 * Events that open web pages listen to through {@link WebViewManager}.
 */
public final class WebViewEvents {
    private WebViewEvents() {
    }

    public interface Listener {
        /** The driver's online state changed: 1 online, 0 offline. */
        void onOnlineStateChanged(int state);

        /** An intent was sent to the open web pages. */
        void onIntentReceived(Intent intent);
    }
}
