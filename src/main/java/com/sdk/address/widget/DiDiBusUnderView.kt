/*
 * A plain view that shows only a solid colour taken from a colour string; its size comes from its
 * layout.
 */
package com.sdk.address.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/** The coloured bar under a bus or subway line tag. */
class DiDiBusUnderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Sets the bar's colour; throws IllegalArgumentException for a malformed [color]. */
    fun setUnderColor(color: String?) {
        // A bad string throws before the background changes, so the old colour stays.
        setBackgroundColor(Color.parseColor(color))
    }
}
