/*
 * Renders one user-sent chat bubble. render hides the whole view when the AiMessage text is null
 * or blank; otherwise it shows the text with a width cap and picks a status icon. The icon
 * container and retryAction are shared state: showStatusIcon sets them, and hideStatusIcon or hide
 * clears them. Every render branch sets or clears the icon, so the same view can be rendered again
 * with another message without stale state.
 */
package com.didi.sdk.business.core.ai_assistant.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.didi.sdk.business.core.ai_assistant.R
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.view.AiViewStyles
import com.didi.sdk.tools.utils.ClickGuard
import com.didi.sdk.tools.utils.ktx.dimenPx
import com.didi.sdk.tools.widgets.KfTextView
import kotlin.jvm.JvmOverloads

/**
 * AI 助手中已发送的用户消息气泡视图。
 *
 * 展示发送方消息，并管理可重发、错误等状态图标及点击回调。
 */
class AIAssistantSentMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val messageText: KfTextView
    private val statusContainer: FrameLayout
    private val statusIcon: ImageView

    /**
     * Set by showStatusIcon and cleared by hideStatusIcon. The container's click listener reads it
     * on each click, so only the latest callback fires.
     */
    private var retryAction: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_ai_assistant_view_sent_message, this, true)
        statusContainer = findViewById(R.id.hh_ai_assistant_sent_status_container)
        statusIcon = findViewById(R.id.hh_ai_assistant_sent_status_icon)
        messageText = findViewById(R.id.hh_ai_assistant_sent_text)
        messageText.background = AiViewStyles.roundBackground(AiViewStyles.bubbleColor(), dimenPx(R.dimen._8_dp))

        statusContainer.setOnClickListener {
            // With no callback stored, clicks do nothing.
            val action = retryAction ?: return@setOnClickListener
            // Clicks that ClickGuard reports as too fast are dropped, so one burst of taps
            // triggers at most one action.
            if (!ClickGuard.isFastClick()) {
                action()
            }
        }
    }

    /** 隐藏视图并复位文本与状态图标。 */
    fun hide() {
        visibility = View.GONE
        // Clearing the text and icon keeps a hidden view from showing stale content if it is made
        // visible without render.
        messageText.text = ""
        hideStatusIcon()
    }

    /**
     * 展示消息状态图标区域。
     *
     * @param iconResId 图标资源
     * @param iconSizePx 图标边长（px）
     * @param onClick 可选点击回调
     */
    fun showStatusIcon(@DrawableRes iconResId: Int, iconSizePx: Int, onClick: (() -> Unit)?) {
        statusContainer.visibility = View.VISIBLE
        statusIcon.setImageResource(iconResId)
        // The icon must have FrameLayout layout params, or this cast throws.
        val iconLp = statusIcon.layoutParams as LayoutParams
        iconLp.width = iconSizePx
        iconLp.height = iconSizePx
        iconLp.gravity = Gravity.CENTER
        // Assigning the params back makes the new size and gravity take effect.
        statusIcon.layoutParams = iconLp

        retryAction = onClick
        // The init listener made the container clickable, so the container stays clickable only
        // while a callback exists.
        statusContainer.isClickable = onClick != null
    }

    /** 隐藏状态图标并清除回调。 */
    fun hideStatusIcon() {
        statusContainer.visibility = View.GONE
        retryAction = null
        statusContainer.isClickable = false
    }

    /**
     * 绑定并展示用户消息。
     *
     * @param message 消息内容与类型
     * @param onRetryClick 重发点击回调
     */
    fun render(message: AiMessage, onRetryClick: (AiMessage) -> Unit) {
        // Null or blank text hides the view and resets its state instead of showing an empty
        // bubble.
        val text = message.text?.takeIf { it.isNotBlank() } ?: run {
            hide()
            return
        }
        visibility = View.VISIBLE

        messageText.text = text
        // Width cap example: on a 1080 px wide screen where the dimen resolves to 288 px, the
        // bubble is at most 792 px wide.
        messageText.maxWidth = resources.displayMetrics.widthPixels - dimenPx(R.dimen._96_dp)

        // Order matters. A message with type 1 gets the clickable retry icon even if its errorCode
        // is 30. errorCode 30 alone gets a non-clickable icon, and any other message has no icon.
        when {
            message.type == 1 -> {
                showStatusIcon(R.drawable.hh_ai_assistant_msg_retry, dimenPx(R.dimen._21_dp)) {
                    onRetryClick(message)
                }
            }

            message.errorCode == 30 -> {
                showStatusIcon(R.drawable.hh_ai_assistant_msg_error, dimenPx(R.dimen._16_dp), null)
            }

            else -> hideStatusIcon()
        }
    }
}
