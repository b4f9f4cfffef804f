package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.core2.AppContextHolder

/** A dimension resource in whole pixels. */
fun dimenPx(@DimenRes id: Int): Int = AppContextHolder.getAppContext().resources.getDimensionPixelSize(id)

/** The colour a "#RRGGBB" or "#AARRGGBB" string names; a null or bad string gives [defaultColor]. */
@ColorInt
fun parseColor(colorStr: String?, @ColorRes defaultColor: Int): Int =
    colorStr?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        ?: ContextCompat.getColor(AppContextHolder.getAppContext(), defaultColor)

@ColorInt
fun colorOf(colorStr: String?, @ColorRes defaultColor: Int): Int = parseColor(colorStr, defaultColor)

/**
 * Fills [drawable] with a gradient from [startColor] to [endColor] and rounds its corners
 * (top-left, top-right, bottom-right, bottom-left).
 */
fun buildGradient(
    drawable: GradientDrawable,
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomRightRadius: Float,
    bottomLeftRadius: Float
): GradientDrawable {
    drawable.colors = intArrayOf(startColor, endColor)
    drawable.orientation = orientation
    drawable.cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    return drawable
}

fun GradientDrawable.createGradientBackground(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomRightRadius: Float,
    bottomLeftRadius: Float
): GradientDrawable = buildGradient(
    this, startColor, endColor, orientation, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
)
