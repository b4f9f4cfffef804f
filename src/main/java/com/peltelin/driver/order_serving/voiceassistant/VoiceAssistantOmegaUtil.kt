package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.BusinessTracker
import kotlin.jvm.JvmStatic

class VoiceAssistantOmegaUtil {
    companion object {
        /**
         * Lets Java call trackCardSwitch directly on the class, without going through Companion.
         */
        @JvmStatic
        fun trackCardSwitch(orderId: String?) {
            val hashMap = LinkedHashMap<String, Any>()
            // A null orderId still sends the event, just without the order_id key.
            if (orderId != null) {
                hashMap["order_id"] = orderId
            }
            BusinessTracker.getInstance().trackEvent(
                "hh_voice_assistant_card_sw",
                hashMap
            )
        }
    }
}
