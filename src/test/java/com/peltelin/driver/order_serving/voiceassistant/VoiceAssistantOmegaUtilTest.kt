package com.peltelin.driver.order_serving.voiceassistant

import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoiceAssistantOmegaUtilTest {

    @Test
    fun cardSwitchIsTrackedWithItsOrder() {
        VoiceAssistantOmegaUtil.trackCardSwitch("o9")
        VoiceAssistantOmegaUtil.trackCardSwitch(null)
        val events = Omega.getEvents().takeLast(2)
        assertEquals("hh_voice_assistant_card_sw", events[0].eventId)
        assertEquals("o9", events[0].attrs["order_id"])
        assertEquals("hh_voice_assistant_card_sw", events[1].eventId)
        assertFalse(events[1].attrs.containsKey("order_id"))
    }
}
