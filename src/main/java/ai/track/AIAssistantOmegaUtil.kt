/*
 * Reports AI assistant dialog interactions to BusinessTracker under fixed event IDs. Each public
 * track method starts from a fresh mutable map built by sessionParams or messageParams, adds its
 * own fields and passes it to sendEvent. sendEvent drops blank keys and null values before calling
 * track. The object holds only constants, so calls share no state and may come in any order.
 */
package ai.track

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

object AIAssistantOmegaUtil {

    /** 本地失败原因，回复失败重试埋点的默认 fail_reason */
    const val FAIL_REASON_LOCAL = -1

    // ========== 事件 ID 常量 ==========
    private const val EVENT_COMMENT_POPUP_CLOSE_CLICK = "hh_ai_dialog_comment_popup_close_ck"
    private const val EVENT_DELETE_TAP = "hh_ai_dialog_delete_ck"
    private const val EVENT_REPLY_FAIL_RETRY = "hh_ai_dialog_reply_fail_retry_ck"
    private const val EVENT_PAGE_SWITCH = "hh_ai_dialog_pg_sw"
    private const val EVENT_SPEAKER_TAP = "hh_ai_dialog_speaker_ck"
    private const val EVENT_SEND_TAP = "hh_ai_dialog_send_ck"
    private const val EVENT_REPLY_FAIL_SWITCH = "hh_ai_dialog_reply_fail_sw"
    private const val EVENT_MIC_TAP = "hh_ai_dialog_mic_ck"
    private const val EVENT_COMMENT_POPUP_TAP = "hh_ai_dialog_comment_popup_ck"
    private const val EVENT_FEEDBACK_TAP = "hh_ai_dialog_feedback_ck"
    private const val EVENT_COMMENT_POPUP_SWITCH = "hh_ai_dialog_comment_popup_sw"

    // ========== 埋点方法 ==========

    fun trackPageSwitch(sessionId: String?) {
        sendEvent(EVENT_PAGE_SWITCH, sessionParams(sessionId))
    }

    fun trackSpeaker(isOpen: Boolean, sessionId: String?) {
        sendEvent(EVENT_SPEAKER_TAP, sessionParams(sessionId).apply {
            // The speaker flag is sent as the strings on or off, unlike the mic flag below, which
            // is sent as a number.
            this["status"] = if (isOpen) "on" else "off"
        })
    }

    fun trackMic(isPer: Boolean, sessionId: String?) {
        sendEvent(EVENT_MIC_TAP, sessionParams(sessionId).apply {
            // For example, trackMic(true, null) sends {session_id: "", is_per_mic: 1}.
            this["is_per_mic"] = if (isPer) 1 else 0
        })
    }

    fun trackSend(sessionId: String?) {
        sendEvent(EVENT_SEND_TAP, sessionParams(sessionId))
    }

    fun trackCommentPopupSwitch(sessionId: String?) {
        sendEvent(EVENT_COMMENT_POPUP_SWITCH, sessionParams(sessionId))
    }

    fun trackCommentOrEmpty(desc: String?, sessionId: String?) {
        // A null desc becomes "", so a comment event is still sent with an empty comment;
        // sendEvent drops only null values, not empty strings.
        trackComment(desc ?: "", sessionId)
    }

    fun trackCommentPopupClose(sessionId: String?) {
        sendEvent(EVENT_COMMENT_POPUP_CLOSE_CLICK, sessionParams(sessionId))
    }

    fun trackFeedback(message: AiMessage, feedbackButton: AiFeedbackButton, sessionId: String?) {
        sendEvent(EVENT_FEEDBACK_TAP, messageParams(message, sessionId).apply {
            // A null button value becomes "", so the feedback key is always present in the event.
            this["feedback"] = feedbackButton.value.orEmpty()
        })
    }

    fun trackReplyFail(message: AiMessage?, failReason: Int, sessionId: String?) {
        sendEvent(EVENT_REPLY_FAIL_SWITCH, messageParams(message, sessionId).apply {
            this["fail_reason"] = failReason
        })
    }

    fun trackDelete(sessionId: String?) {
        sendEvent(EVENT_DELETE_TAP, sessionParams(sessionId))
    }

    /**
     * Callers that have no server-side reason fall back to FAIL_REASON_LOCAL, so fail_reason is
     * sent as -1.
     */
    fun trackReplyFailRetry(message: AiMessage?, sessionId: String?, failReason: Int = FAIL_REASON_LOCAL) {
        sendEvent(EVENT_REPLY_FAIL_RETRY, messageParams(message, sessionId).apply {
            this["fail_reason"] = failReason
        })
    }

    fun trackSurveyOption(option: AiSurveyOption, sessionId: String?) {
        // A chosen survey option is reported through the same comment popup tap event as free
        // text, with a null text sent as "".
        trackComment(option.text.orEmpty(), sessionId)
    }

    fun trackComment(comment: String, sessionId: String?) {
        sendEvent(EVENT_COMMENT_POPUP_TAP, sessionParams(sessionId).apply {
            this["comment"] = comment
        })
    }

    // ========== 内部工具方法 ==========

    /** 上报事件，忽略 key 为空或 value 为 null 的参数 */
    private fun sendEvent(eventId: String, params: Map<String, Any?> = emptyMap()) {
        // The maps from sessionParams and messageParams already replace nulls with "", so this
        // filter only removes entries whose key is blank or whose value is null.
        val filteredParams = buildMap<String, Any> {
            params.forEach { (key, value) ->
                if (key.isNotBlank() && value != null) put(key, value)
            }
        }
        BusinessTracker.getInstance().track(eventId, filteredParams)
    }

    /**
     * A null sessionId is sent as "", so sessionParams(null) yields {session_id: ""} and the key
     * is never dropped.
     */
    private fun sessionParams(sessionId: String?): MutableMap<String, Any> = mutableMapOf(
        "session_id" to (sessionId.orEmpty())
    )

    /**
     * A null message, which trackReplyFail and trackReplyFailRetry both allow, gives dialogue_id
     * "".
     */
    private fun messageParams(message: AiMessage?, sessionId: String?): MutableMap<String, Any> = mutableMapOf(
        "session_id" to (sessionId.orEmpty()),
        "dialogue_id" to (message?.dialogueId.orEmpty())
    )
}
