package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * An image view that shows a picture from a URL.
 */
class NetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Loads [url] into this view; returns null, and clears the view, when there is no URL. */
    fun loadImage(url: String?): Unit? {
        if (url.isNullOrEmpty()) {
            Glide.with(this).clear(this)
            setImageDrawable(null)
            return null
        }
        Glide.with(this).load(url).into(this)
        return Unit
    }
}
