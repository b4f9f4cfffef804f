/*
 * View helpers on the application context: a dimension lookup, server colour parsing with a
 * resource fallback, text binding that hides empty labels, and the gradient setup that the other
 * gradient helpers call.
 */
package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.core2.AppContextHolder
import com.didi.sdk.tools.utils.TextUtil

/** The pixel size of a dimension resource, read through the app context. */
fun dimenPx(@DimenRes id: Int): Int = AppContextHolder.getAppContext().resources.getDimensionPixelSize(id)

/** The colour a server string names ("#FA6528"), or the resource colour when it is null or malformed. */
@ColorInt
fun parseColor(color: String?, @ColorRes defaultColor: Int): Int =
    runCatching { Color.parseColor(color) }.getOrElse { ContextCompat.getColor(AppContextHolder.getAppContext(), defaultColor) }

/** Shows [text] on [view], and hides the view when the text is empty. */
fun bindText(view: TextView, text: CharSequence?) {
    view.text = text
    // An empty label becomes GONE, so it gives up its layout space rather than leaving a blank
    // gap.
    view.visibility = if (TextUtil.isEmpty(text)) View.GONE else View.VISIBLE
}

/** Fills this drawable with a gradient and gives its corners these radii (px), clockwise from top left. */
fun GradientDrawable.withGradient(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
): GradientDrawable {
    // `this.` tells the property apart from the parameter of the same name.
    this.orientation = orientation
    // Two colours give a plain start-to-end gradient along the given orientation.
    colors = intArrayOf(startColor, endColor)
    // Each corner takes two floats, x radius then y radius, so topLeft = 8f fills indexes 0 and 1
    // with 8f; the corners run top-left, top-right, bottom-right, bottom-left.
    cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    return this
}
