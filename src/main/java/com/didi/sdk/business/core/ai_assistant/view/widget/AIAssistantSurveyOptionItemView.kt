/*
 * Shows one survey option as an icon plus a title. bind fills both views from an AiSurveyOption.
 * Any part whose data is null or blank is made INVISIBLE rather than GONE, so it still takes its
 * space in the layout. Both child views are looked up once, after the layout is inflated into this
 * frame.
 */
package com.didi.sdk.business.core.ai_assistant.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.business.core.ai_assistant.R
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import kotlin.jvm.JvmOverloads

/**
 * AI 助手满意度调查单条选项视图。
 *
 * 展示选项图标与文案。
 */
class AIAssistantSurveyOptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView: NetImageView
    private val titleView: KfTextView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.hh_ai_assistant_view_survey_option_item, this, true)
        iconView = findViewById(R.id.hh_ai_assistant_survey_option_icon)
        titleView = findViewById(R.id.hh_ai_assistant_survey_option_title)
    }

    /**
     * 绑定选项数据。
     *
     * @param option 含图标 URL 与标题
     */
    fun bind(option: AiSurveyOption) {
        // A blank or null URL takes the fallback branch, which hides the icon but keeps its space.
        option.iconUrl
            ?.takeIf { it.isNotBlank() }
            ?.let {
                iconView.visibility = View.VISIBLE
                // A null result from loadImage also hides the icon. A previous image can remain
                // set on the view while it is invisible.
                iconView.loadImage(it) ?: iconView.run { visibility = View.INVISIBLE }
            }
            ?: run { iconView.visibility = View.INVISIBLE }

        // The title follows the same rule: null or blank text leaves it invisible. Earlier text
        // stays set on the view in that case.
        option.title
            ?.takeIf { it.isNotBlank() }
            ?.let {
                titleView.visibility = View.VISIBLE
                titleView.text = it
            }
            ?: run { titleView.visibility = View.INVISIBLE }
    }
}
