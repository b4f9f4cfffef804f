/*
 * Pairs lifecycle hooks (start, stop and destroy) with load events: an optional placeholder when
 * loading starts or is cleared, an optional error drawable on failure, and the typed resource on
 * success.
 */
package target

import android.graphics.drawable.Drawable

/**
 * Receives an image load's lifecycle and its result.
 */
interface TargetCallback<Z> {
    fun onStart()
    fun onStop()
    fun onDestroy()
    fun onLoadStarted(placeholder: Drawable?)
    fun onLoadFailed(errorDrawable: Drawable?)
    fun onLoadCleared(placeholder: Drawable?)
    fun onResourceReady(resource: Z)
}
