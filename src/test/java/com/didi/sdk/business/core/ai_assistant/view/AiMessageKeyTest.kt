/*
 * Checks messageKey's priority: a non-blank localId gives a local key, otherwise boxId gives a box
 * key, and a message with neither falls back to its list position.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import org.junit.Assert.assertEquals
import org.junit.Test

class AiMessageKeyTest {
    @Test
    fun keyPrefersLocalIdThenBoxIdThenPosition() {
        assertEquals("local:l1", messageKey(AiMessage(localId = "l1", boxId = "b1"), 3))
        assertEquals("box:b1", messageKey(AiMessage(localId = " ", boxId = "b1"), 3))
        assertEquals("fallback:3", messageKey(AiMessage(), 3))
    }
}
