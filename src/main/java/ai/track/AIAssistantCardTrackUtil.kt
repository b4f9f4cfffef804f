package ai.track

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.ai_assistant.model.AiTrackEvent

/**
 * AI 助理消息卡片埋点工具
 *
 * 使用方式：
 *   AIAssistantCardTrackUtil.report(item.trackEvent)
 *
 * 封装原则：
 * - 各消息卡片只需传递 [AiTrackEvent]
 * - event 为 null 或 eventId 为空时自动忽略，便于无埋点卡片统一调用
 * - 参数中 key 为空或 value 为 null 的项不上报
 */
object AIAssistantCardTrackUtil {

    fun report(event: AiTrackEvent?) {
        // A missing or blank eventId returns here, so cards without tracking can call this
        // unconditionally.
        val eventId = event?.eventId?.takeIf { it.isNotBlank() } ?: return
        // Entries with a blank key or null value are dropped; an empty result still reports the
        // event.
        val params = buildMap<String, Any> {
            event?.params?.forEach { (k, v) -> if (k.isNotBlank() && v != null) put(k, v) }
        }
        BusinessTracker.getInstance().track(eventId, params)
    }
}
