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
    fun cardSwitchSendsTheOrderIdWhenThereIsOne() {
        VoiceAssistantOmegaUtil.trackCardSwitch("o-42")
        VoiceAssistantOmegaUtil.trackCardSwitch(null)
        val (withOrder, withoutOrder) = Omega.getEvents().takeLast(2)
        assertEquals("hh_voice_assistant_card_sw", withOrder.eventId)
        assertEquals("o-42", withOrder.attrs["order_id"])
        assertEquals("hh_voice_assistant_card_sw", withoutOrder.eventId)
        assertFalse(withoutOrder.attrs.containsKey("order_id"))
    }
}
