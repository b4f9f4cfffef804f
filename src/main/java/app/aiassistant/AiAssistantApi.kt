/*
 * Wraps each assistant server call in one method that follows the same steps. It takes a builder
 * from AgentRequestFactory, adds that call's own query parameters, sends it through
 * NetRequestManager with the caller's callback, and returns whatever sendRequest returns. Every
 * call except switchAssistant uses the agent root, while switchAssistant uses the driver root. The
 * constants are the API names joined to those roots. No state is kept between calls, so session
 * and dialogue ids always come from the caller.
 */
package app.aiassistant

import assistantconfig.AssistantConfig
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackResponse
import com.didi.sdk.business.core.ai_assistant.model.AiHistoryResponse
import com.didi.sdk.business.core.ai_assistant.model.AiRecommendResponse
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/** AI 助手接口封装。 */
object AiAssistantApi {

    /**
     * These names go to apiName; API_SWITCH is the only one containing a slash and the only one
     * sent to the driver root.
     */
    const val API_RESET = "dSessionReset"                               // 重置会话
    const val API_FEEDBACK = "dSessionDialogueFeedback"                  // 反馈
    const val API_STOP_ASK = "dSessionDialogueStopAsk"                   // 停止提问
    const val API_RECOMMEND = "dSessionRecommend"                        // 推荐问题
    const val API_HISTORY = "dSessionDialogueHistoryList"                // 历史会话
    const val API_SWITCH = "dAssistantSwitch/index"                      // 切换助手
    const val API_SURVEY = "dSessionSurveyTrigger"                       // 调研触发

    /** 重置会话。 */
    fun resetSession(
        sessionId: String?,
        callback: NetRequestCallback<BaseNetResponse>?
    ): Any? {
        val builder: NetParam.Builder = AgentRequestFactory.buildAgentRequest(API_RESET)
            .addQueryParameter("session_id", sessionId)
        // The untyped result of sendRequest is handed back as is; the callback may be null, in
        // which case nothing is notified through it.
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    /** 提交反馈。 */
    fun submitFeedback(
        dialogueId: String?,
        boxId: String?,
        buttonKey: String?,
        isSelected: Int,
        sessionId: String?,
        callback: NetRequestCallback<AiFeedbackResponse>?
    ): Any? {
        // isSelected is sent as an Int, while the string ids may be null; how a null value is
        // encoded is left to addQueryParameter.
        val builder: NetParam.Builder = AgentRequestFactory.buildAgentRequest(API_FEEDBACK)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("box_id", boxId)
            .addQueryParameter("button_key", buttonKey)
            .addQueryParameter("is_selected", isSelected)
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    /** 停止提问。 */
    fun stopAsk(
        sessionId: String?,
        dialogueId: String?,
        callback: NetRequestCallback<BaseNetResponse>?
    ): Any? {
        // Unlike session_id, the dialogue id goes through addQueryParameters with null mapped to
        // an empty string, so a null caller value still yields the pair dialogue_id to empty.
        val builder: NetParam.Builder = AgentRequestFactory.buildAgentRequest(API_STOP_ASK)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameters(listOf("dialogue_id" to (dialogueId ?: "")))   // dialogueId 为空时传空串
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    /**
     * Sends only the shared city id and coordinates; no session id is attached.
     */
    fun fetchRecommend(callback: NetRequestCallback<AiRecommendResponse>?): Any? {
        val builder: NetParam.Builder = AgentRequestFactory.buildAgentRequest(API_RECOMMEND)
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    /** 拉取历史会话，max_num 取自配置。 */
    fun fetchHistory(callback: NetRequestCallback<AiHistoryResponse>?): Any? {
        // The limit is read from AssistantConfig on every call, so a config change applies to the
        // next fetch.
        val builder: NetParam.Builder = AgentRequestFactory.buildAgentRequest(API_HISTORY)
            .addQueryParameter("max_num", AssistantConfig.getHistoryMaxNum())
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    /** 切换助手；走司机 API 根地址而非 Agent 路径。 */
    fun switchAssistant(
        dataJson: String?,
        sessionId: String?,
        dialogueId: String?,
        callback: NetRequestCallback<BaseNetResponse>?
    ): Any? {
        // data_json is passed as a raw string next to the session and dialogue ids; its content is
        // not checked here.
        val builder: NetParam.Builder = AgentRequestFactory.buildDriverRequest(API_SWITCH)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("data_json", dataJson)
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    /** 触发调研。 */
    fun triggerSurvey(
        sessionId: String?,
        callback: NetRequestCallback<AiSurveyResponse>?
    ): Any? {
        // Survey triggering needs only the session id beyond the shared location parameters.
        val builder: NetParam.Builder = AgentRequestFactory.buildAgentRequest(API_SURVEY)
            .addQueryParameter("session_id", sessionId)
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }
}
