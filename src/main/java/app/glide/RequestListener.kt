/*
 * Declares callbacks for a failed load, with an optional wrapped exception, or a ready resource,
 * each returning a Boolean.
 */
package app.glide

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

interface RequestListener<R> {

    fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean

    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean

}
