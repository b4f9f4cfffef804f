package com.didi.sdk.business.core.ai_assistant.model

/** One option of the assistant's satisfaction survey: its icon URL and title. */
class AiSurveyOption(
    var iconUrl: String? = null,
    var title: String? = null
)
