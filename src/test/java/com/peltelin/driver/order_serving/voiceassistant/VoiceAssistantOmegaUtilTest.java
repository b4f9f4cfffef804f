package com.peltelin.driver.order_serving.voiceassistant;

import static org.junit.Assert.*;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantOmegaUtilTest {
    @Test
    public void cardSwitchCarriesOrderIdWhenKnown() {
        VoiceAssistantOmegaUtil.trackCardSwitch("o-42");
        Omega.Event withOrder = Omega.getEvents().get(Omega.getEvents().size() - 1);
        assertEquals("hh_voice_assistant_card_sw", withOrder.eventId);
        assertEquals("o-42", withOrder.attrs.get("order_id"));

        VoiceAssistantOmegaUtil.trackCardSwitch(null);
        Omega.Event withoutOrder = Omega.getEvents().get(Omega.getEvents().size() - 1);
        assertEquals("hh_voice_assistant_card_sw", withoutOrder.eventId);
        assertFalse(withoutOrder.attrs.containsKey("order_id"));
    }
}
