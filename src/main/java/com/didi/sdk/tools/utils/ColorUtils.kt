/*
 * Replaces the alpha byte of an ARGB color int. The Int extensions can only be called with a
 * ColorUtils receiver in scope, and they forward to the static companion functions.
 */
package com.didi.sdk.tools.utils

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

class ColorUtils{

    /**
     *    desc   : 增加透明度
     */
    fun Int.applyAlphaFraction(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        return withAlphaFraction(this, alpha)
    }

    /**
     *    desc   : 增加透明度
     */
    fun Int.applyAlpha(@IntRange(from = 0, to = 255) alpha: Int): Int {
        return withAlpha(this, alpha)
    }

    companion object{


        /**
         *    desc   : 增加透明度
         */
        @JvmStatic
        fun withAlphaFraction(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
            // Scales and truncates the fraction, so 0.5f gives 127. A fraction outside 0..1 is
            // clamped later by withAlpha.
            return withAlpha(color, (255.0f * alpha).toInt())
        }

        /**
         *    desc   : 增加透明度
         */
        @JvmStatic
        fun withAlpha(@ColorInt color: Int, @IntRange(from = 0, to = 255) alpha: Int): Int {
            // Keeps the RGB bits and puts alpha, clamped to 0..255, in the top byte: 0xFF112233
            // with 128 gives 0x80112233.
            return color and 0x00FFFFFF or (Math.min(Math.max(0, alpha), 255) shl 24)
        }
    }


}
