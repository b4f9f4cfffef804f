package com.didi.sdk.business.core.ai_assistant.model

/**
 * One message of the assistant chat.
 *
 * @property text the message text
 * @property type 1 marks a sent message that failed and may be resent
 * @property errorCode the server's error code for the message, 0 when none
 */
class AiMessage(
    var text: String? = null,
    var type: Int = 0,
    var errorCode: Int = 0
)
