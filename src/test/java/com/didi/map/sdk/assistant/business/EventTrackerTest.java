/*
 * Checks that an event built with EventTracker's chained addParam calls and sent with track()
 * shows up in the recorded events with its id and each attribute value.
 */
package com.didi.map.sdk.assistant.business;

import static org.junit.Assert.*;

import com.didichuxing.omega.sdk.Omega;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    @Test
    public void tracksEventWithItsParams() {
        EventTracker.newEvent("map_assistant_wake").addParam("scene", "nav").addParam("count", 2).track();
        List<Omega.Event> events = Omega.getEvents();
        // The recorded list may hold earlier events, so only the newest entry is checked.
        Omega.Event last = events.get(events.size() - 1);
        assertEquals("map_assistant_wake", last.eventId);
        assertEquals("nav", last.attrs.get("scene"));
        assertEquals(2, last.attrs.get("count"));
    }
}
