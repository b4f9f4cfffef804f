/*
 * Builds the assistant's shared drawables and colours in code. Each call makes a new object, so
 * views never share one mutable drawable.
 */
package com.didi.sdk.business.core.ai_assistant.view

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.core2.AppContextHolder
import com.didi.sdk.business.core.ai_assistant.R

/** Shared looks of the assistant's views. */
object AiViewStyles {

    /** A solid [color] rectangle with [radiusPx] on every corner. */
    fun roundBackground(@ColorInt color: Int, radiusPx: Int): Drawable = GradientDrawable().apply {
        // The colour and radius apply to the whole shape; a radiusPx of 0 gives square corners.
        setColor(color)
        cornerRadius = radiusPx.toFloat()
    }

    /** The colour of the user's message bubble. */
    @ColorInt
    fun bubbleColor(): Int = ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.hh_ai_assistant_sent_bubble)
}
