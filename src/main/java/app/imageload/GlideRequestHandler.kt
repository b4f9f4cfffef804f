/*
 * Declares operations for attaching or detaching a RequestManager2 and for applying a
 * RequestBuilder2 to a TargetCallback, loading it into an ImageView, starting it or clearing it.
 */
package app.imageload

import android.widget.ImageView
import app.glide.RequestBuilder2
import app.glide.RequestManager2
import imagetarget.TargetCallback
import marker.ExposedApi

@ExposedApi
interface GlideRequestHandler {
    fun setManager(manager: RequestManager2)
    fun removeManager(manager: RequestManager2)
    fun <R> applyToTarget(builder: RequestBuilder2<R>, targetWrapper: TargetCallback<R>)
    fun <R> into(requestBuilder: RequestBuilder2<R>, imageView: ImageView)
    fun <R> start(builder: RequestBuilder2<R>)
    fun <R> clear(builder: RequestBuilder2<R>)
}
