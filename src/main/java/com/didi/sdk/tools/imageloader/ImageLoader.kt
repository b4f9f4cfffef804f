/*
 * Wraps Glide so callers pass options as plain values: a zero resource id skips the placeholder or
 * the error image, and a custom target lets an optional callback take over drawing at load start
 * or failure.
 */
package com.didi.sdk.tools.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import imageloader.GlideLoader

/** Loads images into views through Glide. */
object ImageLoader {

    /** Hooks into one load; each returns true when it has set the view's image itself. */
    interface ImageLoadCallback {
        /** The load has started. */
        fun onLoadStart(): Boolean

        /** The load failed; [drawable] is the error drawable, null when none was given. */
        fun onLoadFailed(drawable: Drawable?): Boolean
    }

    /**
     * Starts loading [model] into [view]. Returns null when the model is null or no request manager
     * serves the view (not attached, and its activity no longer valid).
     */
    fun load(
        view: ImageView, model: Any?, placeholderResId: Int, errorResId: Int,
        circleCrop: Boolean, callback: ImageLoadCallback?
    ): Target<Drawable>? {
        // The view-based manager is tried first, then the context-based one; if both are null the
        // load never starts.
        val manager = GlideLoader.managerFromView(view) ?: GlideLoader.managerFromContext(view.context) ?: return null
        // A null model returns null before any request is built.
        var builder = GlideLoader.load(manager, model ?: return null)
        // A resource id of 0 means none, so no placeholder or error image is set.
        if (placeholderResId != 0) builder = builder.placeholder(placeholderResId)
        if (errorResId != 0) builder = builder.error(errorResId)
        if (circleCrop) builder = builder.circleCrop()
        return builder.into(object : CustomViewTarget<ImageView, Drawable>(view) {
            override fun onResourceLoading(placeholder: Drawable?) {
                // The placeholder is shown unless the callback returns true; with a null callback
                // the test is null != true, so the default drawing applies.
                if (callback?.onLoadStart() != true) view.setImageDrawable(placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (callback?.onLoadFailed(errorDrawable) != true) view.setImageDrawable(errorDrawable)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // A successful load always replaces the image, and the callback is not consulted.
                view.setImageDrawable(resource)
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                // When the request is cleared the placeholder comes back, which may be null and
                // then empties the view.
                view.setImageDrawable(placeholder)
            }
        })
    }
}
