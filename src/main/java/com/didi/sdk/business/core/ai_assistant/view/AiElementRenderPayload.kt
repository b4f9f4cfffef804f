/*
 * Builds a text render payload only for non-blank ids and text, and nothing is created for other
 * element types.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiElement

/**
 * 将 [AiElement] 转换为 [TextRenderPayload]，id 或文本为空时返回 null。
 */
internal fun AiElement.toTextPayload(blockId: String?): TextRenderPayload? {
    // The blank checks come before the type check, so a blank id returns null for every type.
    val safeId = blockId?.takeIf { it.isNotBlank() } ?: return null
    val safeText = text?.takeIf { it.isNotBlank() } ?: return null
    // The match is exact and case-sensitive, so a type of "Text" yields null.
    if (type == "text") {
        return TextRenderPayload(id = safeId, content = safeText, type = "text")
    }
    // 目前仅支持文本类型。
    return null
}
