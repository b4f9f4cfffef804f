package com.didi.sdk.foundation.tools

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/** The same as [withGradient], under the name the home widgets use. */
fun GradientDrawable.buildGradientBackground(
    @ColorInt startColor: Int, @ColorInt endColor: Int, orientation: GradientDrawable.Orientation,
    topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
): GradientDrawable = withGradient(startColor, endColor, orientation, topLeft, topRight, bottomRight, bottomLeft)
