package com.didi.sdk.foundation.tools

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/** The same as [parseColor], under the name the mode-setting rows use. */
@ColorInt
fun colorOf(colorStr: String?, @ColorRes defaultColor: Int): Int = parseColor(colorStr, defaultColor)

/** The same as [withGradient], with the drawable passed in. */
fun buildGradient(
    drawable: GradientDrawable,
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomRightRadius: Float,
    bottomLeftRadius: Float
): GradientDrawable = drawable.withGradient(
    startColor, endColor, orientation, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
)

/** The same as [withGradient], under the name the state-detection rows use. */
fun GradientDrawable.createGradientBackground(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomRightRadius: Float,
    bottomLeftRadius: Float
): GradientDrawable = withGradient(
    startColor, endColor, orientation, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
)
