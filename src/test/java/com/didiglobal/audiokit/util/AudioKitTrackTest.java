/*
 * Checks that track reports every error under one fixed event id. The key goes into the err_key
 * attribute and the detail into err_info of the last recorded tracking event.
 */
package com.didiglobal.audiokit.util;

import static org.junit.Assert.*;

import com.didichuxing.omega.sdk.Omega;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioKitTrackTest {
    @Test
    public void tracksErrorUnderFixedEvent() {
        AudioKitTrack.INSTANCE.track("mic_busy", "held by call");
        List<Omega.Event> events = Omega.getEvents();
        Omega.Event last = events.get(events.size() - 1);
        assertEquals("tech_audio_kit_other_error", last.eventId);
        assertEquals("mic_busy", last.attrs.get("err_key"));
        assertEquals("held by call", last.attrs.get("err_info"));
    }
}
