/*
 * Stand-in for the analytics SDK (outside code): it records each event with its params locally, in
 * the log and in memory, and sends nothing.
 */
package com.didichuxing.omega.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Omega {
    private static final String TAG = "Omega";
    private static final Random RANDOM = new Random();
    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private Omega() {
    }

    /** One recorded event. */
    public static final class Event {
        public final String eventId;
        public final Map<String, Object> attrs = new HashMap<>();

        Event(String eventId) {
            this.eventId = eventId;
        }

        public void putAttr(String key, Object value) {
            attrs.put(key, value);
        }

        @Override
        public String toString() {
            return eventId + " " + attrs;
        }
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = new Event(eventId);
        if (attrs != null) {
            event.attrs.putAll(attrs);
        }
        record(event);
    }

    /** A new event to fill with attrs and then track. */
    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(Event event) {
        record(event);
    }

    /** Tracks the event with probability {@code sampling} (0 to 1). */
    public static void trackEventSampled(Event event, float sampling) {
        if (RANDOM.nextFloat() < sampling) {
            record(event);
        }
    }

    private static void record(Event event) {
        Log.i(TAG, event.toString());
        EVENTS.add(event);
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
