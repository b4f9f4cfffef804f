/*
 * Turns optional hex color strings into Android colors and applies them to drawables and text
 * views. Every setter goes through parseColorSafe, which checks the format with isHexColor before
 * parsing and swallows exceptions via runSafely. A missing or malformed color leaves the target
 * unchanged.
 */
package com.sdk.address.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

/**
 * Only # followed by exactly six (RGB) or eight (ARGB) hex digits passes: "#FF8800" is accepted,
 * while "#F80" and "FF8800" are rejected.
 */
fun isHexColor(value: String?): Boolean {
    return value != null &&
            (value.matches(Regex("^#([0-9a-fA-F]{6})$")) ||
                    value.matches(Regex("^#([0-9a-fA-F]{8})$")))
}

// Returns null when the color is missing or not a valid hex color
fun parseColorSafe(color: String?): Int? {
    var result: Int? = null
    runSafely {
        if (isHexColor(color)) {
            result = Color.parseColor(color)
        }
    }
    return result
}

fun <T : GradientDrawable> T.setFillColorFromHex(color: String?) {
    val value = parseColorSafe(color)
    if (value != null) {
        setColor(value)
    }
}

fun <T : GradientDrawable> T.setStrokeFromHex(width: Int, color: String?) {
    val value = parseColorSafe(color)
    if (value != null) {
        setStroke(width, value)
    }
}

fun <T : TextView> T.setTextColorFromHex(color: String?) {
    val value = parseColorSafe(color)
    if (value != null) {
        setTextColor(value)
    }
}

fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
    }
}
