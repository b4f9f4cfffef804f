package com.peltelin.driver.order_serving.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didichuxing.omega.sdk.Omega;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantOmegaUtilTest {

    @Test
    public void cardSwitchIsTrackedWithItsOrderWhenThereIsOne() {
        VoiceAssistantOmegaUtil.trackCardSwitch("o-5");
        List<Omega.Event> events = Omega.getEvents();
        Omega.Event withOrder = events.get(events.size() - 1);
        assertEquals("hh_voice_assistant_card_sw", withOrder.eventId);
        assertEquals("o-5", withOrder.attrs.get("order_id"));

        VoiceAssistantOmegaUtil.trackCardSwitch(null);
        events = Omega.getEvents();
        Omega.Event withoutOrder = events.get(events.size() - 1);
        assertEquals("hh_voice_assistant_card_sw", withoutOrder.eventId);
        assertFalse(withoutOrder.attrs.containsKey("order_id"));
    }
}
