package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.core2.AppContextHolder

/** Parses [color]; a null or malformed value gives the colour resource [defaultColorRes]. */
@ColorInt
fun parseColor(color: String?, @ColorRes defaultColorRes: Int): Int =
    runCatching { Color.parseColor(color) }.getOrElse {
        ContextCompat.getColor(AppContextHolder.getAppContext(), defaultColorRes)
    }

/** Fills this drawable with a gradient from [startColor] to [endColor] and rounds each corner. */
fun GradientDrawable.buildGradientBackground(
    @ColorInt startColor: Int, @ColorInt endColor: Int, orientation: GradientDrawable.Orientation,
    topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
): GradientDrawable {
    this.orientation = orientation
    colors = intArrayOf(startColor, endColor)
    cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    return this
}
