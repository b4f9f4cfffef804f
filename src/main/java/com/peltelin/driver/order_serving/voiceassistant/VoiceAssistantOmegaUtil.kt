/*
 * Builds a parameter map and sends the voice-assistant card-switch tracking event through
 * BusinessTracker. The order id is attached only when one is given.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.BusinessTracker

class VoiceAssistantOmegaUtil {
    companion object {
        @JvmStatic
        fun trackCardSwitch(orderId: String?) {
            val params = LinkedHashMap<String, Any>()
            // A null orderId sends the event with an empty map instead of storing a null value.
            if (orderId != null) {
                params["order_id"] = orderId
            }
            BusinessTracker.getInstance().trackEvent(
                "hh_voice_assistant_card_sw",
                params
            )
        }
    }
}
