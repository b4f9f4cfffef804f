/*
 * A popup bubble whose content is a vertical layout holding an arrow image above a styled text,
 * placed under an anchor view. The Builder gathers the options and is kept by the popup. The
 * constructor reads the text, arrow, width and window options once. show reads gravity, offsets
 * and auto-dismiss from that same Builder on every call, so later setter calls change only those.
 * show measures the content, clamps the horizontal offset to the screen and moves the arrow so it
 * keeps pointing at the anchor.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A guide bubble shown below an anchor view: a text, with an arrow pointing at the anchor's
 * centre. Made by its [Builder].
 */
class GuidePop private constructor(context: Context, private val builder: Builder) : PopupWindow(context) {
    private val arrowView = ImageView(context)
    val textView = TextView(context)

    init {
        val res = context.resources
        arrowView.setImageResource(R.drawable.hh_tools_guide_pop_arrow)
        arrowView.visibility = if (builder.showArrow) View.VISIBLE else View.GONE
        textView.text = builder.text
        textView.setTextColor(res.getColor(R.color.white))
        textView.setBackgroundResource(R.drawable.hh_tools_guide_pop_bg)
        val padding = res.getDimensionPixelSize(R.dimen._10_dp)
        textView.setPadding(padding, padding, padding, padding)
        // The default of 0 leaves the text width unlimited; builder.width below works the same way
        // for a fixed text width.
        if (builder.maxWidth > 0) textView.maxWidth = builder.maxWidth
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(arrowView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(textView, LinearLayout.LayoutParams(
                if (builder.width > 0) builder.width else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = builder.focusable
        isOutsideTouchable = builder.outsideTouchable
        // The window itself is transparent, so only the arrow and the text background are seen.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Shows the bubble below [anchor], moved by [xOffset] and [yOffset] (plus the builder's
     * offsets); [anchorScreenX] is the anchor's x on screen, so the arrow points at its centre.
     */
    fun show(anchor: View, xOffset: Int, yOffset: Int, anchorScreenX: Int) {
        val content = contentView
        // The content is measured unbounded so that popWidth is its natural width, which is needed
        // before showing in order to centre and clamp the bubble.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popWidth = content.measuredWidth
        val screenWidth = anchor.resources.displayMetrics.widthPixels
        val centred = builder.gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL
        var x = xOffset + builder.offsetX + if (centred) (anchor.width - popWidth) / 2 else 0
        // Kept on screen; the arrow still points at the anchor's centre.
        x = x.coerceIn(-anchorScreenX, maxOf(-anchorScreenX, screenWidth - anchorScreenX - popWidth))
        val arrowParams = arrowView.layoutParams as LinearLayout.LayoutParams
        // Anchor centre, minus the bubble's offset, minus half the arrow. Continuing the example
        // with a 20px arrow: 50 + 120 - 10 = 160, which puts the arrow's centre 170px in, over the
        // anchor's centre. Negative results are held at 0.
        arrowParams.leftMargin = maxOf(0, anchor.width / 2 - x - arrowView.drawable.intrinsicWidth / 2)
        arrowView.layoutParams = arrowParams
        showAsDropDown(anchor, x, yOffset + builder.offsetY)
        if (builder.autoDismiss) {
            // The isShowing check skips a bubble that was already dismissed before the delay
            // ended.
            content.postDelayed({ if (isShowing) dismiss() }, AUTO_DISMISS_MS)
        }
    }

    class Builder {
        internal var text: String? = null
        internal var autoDismiss = false
        internal var maxWidth = 0
        internal var width = 0
        internal var showArrow = true
        /**
         * Only the horizontal part is read, by show; the default centres the bubble under the
         * anchor.
         */
        internal var gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        internal var offsetX = 0
        internal var offsetY = 0
        internal var focusable = false
        internal var outsideTouchable = true

        fun setText(text: String?) = apply { this.text = text }
        fun setAutoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }
        fun setMaxWidth(maxWidth: Int) = apply { this.maxWidth = maxWidth }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setShowArrow(showArrow: Boolean) = apply { this.showArrow = showArrow }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setOffsetX(offsetX: Int) = apply { this.offsetX = offsetX }
        fun setOffsetY(offsetY: Int) = apply { this.offsetY = offsetY }
        fun setFocusable(focusable: Boolean) = apply { this.focusable = focusable }
        fun setOutsideTouchable(outsideTouchable: Boolean) = apply { this.outsideTouchable = outsideTouchable }

        fun build(context: Context) = GuidePop(context, this)
    }

    companion object {
        const val AUTO_DISMISS_MS = 3000L
    }
}
