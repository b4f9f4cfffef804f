/*
 * Lays children out left to right and starts a new row when the next child would pass the inner
 * width. setTags replaces all children with styled text tags. onMeasure and onLayout walk the
 * children in order with the same wrap rule and skip GONE ones. One gap separates tags within a
 * row and also rows from each other.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Shows tags side by side, wrapping to a new line when a row is full.
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * Converted once, at construction, and truncated: at density 2.75, 6dp gives 16px.
     */
    private val gap = dp(6)

    /** Replaces the shown tags; null shows none. */
    fun setTags(tags: List<String>?) {
        removeAllViews()
        tags?.forEach { tag ->
            addView(TextView(context).apply {
                text = tag
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setTextColor(ContextCompat.getColor(context, R.color.orders_text_minor))
                setBackgroundResource(R.drawable.orders_tag_bg)
                setPadding(dp(4), dp(1), dp(4), dp(1))
            })
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With no width limit, every visible child stays on one row.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var lineHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 test keeps a tag wider than the row on a row of its own, with no empty row
            // above it. Example with maxWidth 100, gap 10 and three 40px tags: x goes 0, 50, 100;
            // the third tag would end at 140, so it wraps to y = lineHeight + 10.
            if (x > 0 && !unbounded && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + gap
                lineHeight = 0
            }
            x += child.measuredWidth + gap
            // x - gap is the right edge of the tag just placed, because the trailing gap is not
            // part of the width.
            widest = maxOf(widest, x - gap)
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + lineHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // This must stay the same wrap rule as in onMeasure, applied here to the width given
            // at layout.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + gap
                lineHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + gap
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
