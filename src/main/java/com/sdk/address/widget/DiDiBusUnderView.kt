package com.sdk.address.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The coloured line under a bus or subway tag.
 */
class DiDiBusUnderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }

    /** [color] is "#RRGGBB" or "#AARRGGBB"; any other value throws IllegalArgumentException. */
    fun setUnderColor(color: String?) {
        paint.color = Color.parseColor(color)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
