package com.didi.sdk.business.core.ai_assistant.model

/**
 * One message of the assistant chat.
 *
 * @property text the message text
 * @property type 1 marks a sent message that failed and may be resent
 * @property errorCode the server's error code for the message, 0 when none
 * @property localId the id given on this device to a message it sent
 * @property boxId the server's id of the message
 */
class AiMessage(
    var text: String? = null,
    var type: Int = 0,
    var errorCode: Int = 0,
    var localId: String? = null,
    var boxId: String? = null
)
