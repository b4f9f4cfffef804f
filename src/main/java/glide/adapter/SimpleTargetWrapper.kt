/*
 * Adapts a Glide target to a TargetCallback: each lifecycle callback first runs SimpleTarget's own
 * handling, then passes the same argument on to the wrapped callback. When the callback is null,
 * only the base handling runs and nobody is notified.
 */
package glide.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import target.TargetCallback

class SimpleTargetWrapper<Z>(val target: TargetCallback<Z>?) : SimpleTarget<Z>() {

    override fun onDestroy() {
        super.onDestroy()
        target?.onDestroy()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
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
     * Only the decoded resource is passed on. The transition is dropped, so callers never receive
     * Glide's transition.
     */
    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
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
