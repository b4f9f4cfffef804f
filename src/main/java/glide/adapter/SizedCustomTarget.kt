/*
 * Forwards Glide lifecycle callbacks the same way as the plain wrapper, but on a CustomTarget
 * built with a fixed width and height. Glide loads at that size instead of measuring a view. Each
 * callback runs the base behaviour where one exists, then notifies the nullable TargetCallback.
 */
package glide.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import target.TargetCallback

class SizedCustomTarget<T>(
        val target: TargetCallback<T>?,
        width: Int,
        height: Int) : CustomTarget<T>(width, height) {

    override fun onDestroy() {
        super.onDestroy()
        target?.onDestroy()
    }

    /**
     * There is no super call because CustomTarget declares this method abstract, so forwarding is
     * the whole handling.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        target?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        target?.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        target?.onLoadStarted(placeholder)
    }

    /**
     * The transition argument is ignored, and only the resource reaches the callback.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        target?.onResourceReady(resource)
    }

    override fun onStart() {
        super.onStart()
        target?.onStart()
    }

    override fun onStop() {
        super.onStop()
        target?.onStop()
    }
}
