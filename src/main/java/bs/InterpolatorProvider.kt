/*
 * Shares one DecelerateInterpolator with factor 1.5 through a process-wide singleton.
 */
package bs

import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator

/**
 * The easing the address cards slide with.
 */
class InterpolatorProvider private constructor() {
    /**
     * A factor above 1 makes the ease-out stronger than the default 1.0 curve.
     */
    private val interpolator = DecelerateInterpolator(1.5f)

    fun getInterpolator(): TimeInterpolator = interpolator

    companion object {
        private val INSTANCE = InterpolatorProvider()

        @JvmStatic
        fun getInstance(): InterpolatorProvider = INSTANCE
    }
}
