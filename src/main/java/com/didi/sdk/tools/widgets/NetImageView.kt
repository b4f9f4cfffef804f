/*
 * An AppCompatImageView whose loading methods all hand the view itself to ImageLoader.load and
 * return that call's target. loadImage and loadLocal pass no placeholder, no error drawable, no
 * circle crop and no callback. The default arguments of loadUrl serve Kotlin callers only: without
 * @JvmOverloads, Java code must pass all five arguments.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.ImageLoader

/** An image view that loads its image through [ImageLoader]. */
open class NetImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Loads the image at [url]; null when no load could start. */
    fun loadImage(url: String?): Target<Drawable>? = loadUrl(url, 0, 0, false, null)

    /**
     * Loads the image at [url] with optional placeholder and error drawables (0 for none), cropped
     * to a circle when [circleCrop] is set; [callback] may take over the placeholder and the error.
     */
    fun loadUrl(
        url: String?, @DrawableRes placeholderResId: Int = 0, @DrawableRes errorResId: Int = 0,
        circleCrop: Boolean = false, callback: ImageLoader.ImageLoadCallback? = null
    ): Target<Drawable>? = ImageLoader.load(this, url, placeholderResId, errorResId, circleCrop, callback)

    /** Loads a drawable resource of the app. */
    fun loadLocal(@DrawableRes resId: Int): Target<Drawable>? = ImageLoader.load(this, resId, 0, 0, false, null)
}
