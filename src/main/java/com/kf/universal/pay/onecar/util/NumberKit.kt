/*
 * Converts dp and sp values to pixels using the system display metrics, read lazily once, and
 * builds digit-by-digit decremented number strings by splitting on dots and passing each part to
 * decrementDigits.
 */
@file:JvmName("NumberKit")

package com.kf.universal.pay.onecar.util

import android.content.res.Resources

/**
 * 方便单位转换使用的值，会线程安全地lazy一次
 */
val density: Float by lazy { Resources.getSystem().displayMetrics.density }
val scale: Float by lazy { Resources.getSystem().displayMetrics.scaledDensity }

/**
 * Adding 0.5 before truncating rounds to nearest, e.g. 1 dp at density 2.625 gives 3.125, so 3.
 */
fun <T : Number> T.dpToPx(): Int = (dpToPxFloat() + 0.5f).toInt()

fun <T : Number> T.dpToPxFloat(): Float =
    if (this == 0) 0F else {
        toFloat() * density
    }

inline fun <reified T : Number> T.spToPx(): Int = (toFloat() * scale + 0.5f).toInt()

/**
 * @return 1000...000 -> 0999...999
 */
@Throws(NumberFormatException::class)
fun decrementNumberString(numStr: String): String {
    val split = numStr.split(".")
    val realInteger = decrementDigits(split[0])
    // An empty integer part, as in ".5", throws.
    if (realInteger.isBlank()) throw NumberFormatException()
    val realDecimal = when {
        split.size > 1 -> decrementDigits(split[1])
        else -> ""
    }
    return if (realDecimal.isNotBlank()) "$realInteger.$realDecimal" else realInteger
}

/**
 *  每一位减一，0变9。适用于正整数字符串
 */
private fun decrementDigits(s: String?): String {
    var result = ""
    if (!s.isNullOrBlank()) {
        try {
            s.forEach { c ->
                result += (c.toString().toInt() + 9) % 10
            }
        } catch (nfe: NumberFormatException) {
        }
    }
    return result
}
