/*
 * Derives a list-item key from whichever message identifier is present. Prefixes keep local, box
 * and position keys from colliding.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiMessage

/**
 * 为消息列表项生成 key：优先本地 id，其次 box id，否则使用位置。
 */
internal fun messageKey(message: AiMessage, index: Int): String = buildMessageKey(message, index)

private fun buildMessageKey(message: AiMessage, index: Int): String {
    val localKey = message.localId?.takeIf { it.isNotBlank() }
    val boxKey = message.boxId?.takeIf { it.isNotBlank() }
    // A local id wins even when a box id exists, so localId "a" with boxId "b" gives "local:a".
    return when {
        localKey != null -> "local:$localKey"
        // The position key for a message with neither id changes when that message moves in the
        // list.
        boxKey != null -> "box:$boxKey"
        else -> "fallback:$index"
    }
}
