/*
 * An extension that loads a drawable resource and, only for shape drawables, changes their form
 * before setting the result as the view's background.
 */
package ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Sets the drawable as this view's background. A shape drawable is copied and given an oval form,
 * or else corners of radiusDp.
 */
fun View.applyBackground(@DrawableRes drawableRes: Int, oval: Boolean, radiusDp: Int) {
    // mutate gives this drawable its own state, so changing the shape or radius does not alter
    // other views that use the same resource.
    val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate()
    // Any other drawable type is set unchanged, and oval and radiusDp are ignored for it.
    if (drawable is GradientDrawable) {
        if (oval) {
            drawable.shape = GradientDrawable.OVAL
        } else {
            // radiusDp is scaled to pixels, so 8 dp at density 3.0 gives a 24-pixel radius.
            drawable.cornerRadius = radiusDp * resources.displayMetrics.density
        }
    }
    background = drawable
}
