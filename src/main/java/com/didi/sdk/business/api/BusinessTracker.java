/*
 * A singleton that merges a shared map of common parameters into every event before handing it to
 * the analytics SDK. All trackEvent overloads funnel into track, which copies the common
 * parameters fresh for each event. Later setParam calls therefore never change an event already
 * sent.
 */
package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * The business modules' event tracker: events go to the analytics SDK with the common params set by
 * {@link #setParam}.
 */
public final class BusinessTracker {
    private static final BusinessTracker INSTANCE = new BusinessTracker();
    /**
     * Common parameters; setting a key again replaces its earlier value.
     */
    private final Map<String, Object> params = new HashMap<>();
    private OmegaConfig config;

    private BusinessTracker() {
    }

    public static BusinessTracker getInstance() {
        return INSTANCE;
    }

    /** The same tracker as {@link #getInstance()}. */
    public static BusinessTracker instance() {
        return getInstance();
    }

    public void setConfig(OmegaConfig config) {
        this.config = config;
    }

    public OmegaConfig getConfig() {
        return config;
    }

    public void setParam(String key, Object value) {
        params.put(key, value);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public void track(String eventId, Map<String, Object> eventParams) {
        // Common parameters go in first and event parameters overwrite them: common {page: home}
        // with event {page: list} sends page=list.
        Map<String, Object> all = new HashMap<>(params);
        if (eventParams != null) {
            all.putAll(eventParams);
        }
        Omega.trackEvent(eventId, all);
    }

    public void trackEvent(String eventId) {
        track(eventId, null);
    }

    public void trackEvent(String eventId, Map<String, ?> eventParams) {
        // Copies into a Map<String, Object> because track does not accept a Map<String, ?>.
        track(eventId, eventParams == null ? null : new HashMap<String, Object>(eventParams));
    }

    /** An event with a label: a non-empty label goes with the params as "label". */
    public void trackEvent(String eventId, String label, Map<String, ?> eventParams) {
        // Copying means adding the label never writes into the caller's map.
        Map<String, Object> all = eventParams == null ? new HashMap<>() : new HashMap<String, Object>(eventParams);
        if (label != null && !label.isEmpty()) {
            // Overwrites any "label" the caller put in eventParams, and in track it also wins over
            // a common "label".
            all.put("label", label);
        }
        track(eventId, all);
    }
}
