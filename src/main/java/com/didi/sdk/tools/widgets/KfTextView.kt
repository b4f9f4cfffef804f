/*
 * Adds nothing to AppCompatTextView: its three constructors pass straight through, and because the
 * class is open it can serve as a common base for subclasses.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view. */
open class KfTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
