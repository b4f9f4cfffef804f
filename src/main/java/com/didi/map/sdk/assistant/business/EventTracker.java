/*
 * Names an analytics event, collects its parameters through chained addParam calls, and sends them
 * with Omega.trackEvent when track is called.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public static EventBuilder newEvent(String eventName) {
        return new EventBuilder(eventName);
    }

    public static class EventBuilder {
        public final String eventName;
        public final Map<String, Object> params = new HashMap<>();

        public EventBuilder(String eventName) {
            this.eventName = eventName;
        }

        public EventBuilder addParam(String key, Object value) {
            // A repeated key keeps only its last value, and each track call sends the current map,
            // so one builder can be sent more than once.
            params.put(key, value);
            return this;
        }

        public void track() {
            Omega.trackEvent(eventName,params);
        }
    }

}
