/*
 * Stand-in for the pay SDK's analytics helper (outside code): it hands each event on to the
 * analytics stand-in, which records it.
 */
package com.fin.pay.pay.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public final class OmegaUtils {
    private OmegaUtils() {
    }

    public static void trackEvent(String eventId, Map<String, Object> params) {
        Omega.trackEvent(eventId, params);
    }
}
