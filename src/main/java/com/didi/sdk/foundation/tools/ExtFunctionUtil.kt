/*
 * Member extension helpers that turn resource ids into strings, drawables, dimensions, colors and
 * inflated views through the application context. They also parse color strings with a fallback,
 * convert dp to pixels and fetch ViewModels. Callers need an ExtFunctionUtil instance in scope,
 * for example with(ExtFunctionUtil()). Both inflate helpers share one LayoutInflater, built lazily
 * from the app context on first use.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core2.AppContextHolder

/**
 *  函数集合
 * */
class ExtFunctionUtil {
    companion object {
        @JvmStatic
        private val layoutInflater by lazy { LayoutInflater.from(AppContextHolder.getAppContext()) }
    }

    fun Int.getStringById(): String {
        // Ids of zero or below give an empty string without a resource lookup.
        return if (this <= 0) "" else AppContextHolder.getAppContext().getString(this)
    }

    fun Int.getDrawableById(): Drawable {
        return AppContextHolder.getAppContext().resources.getDrawable(this)
    }

    fun Int.getDimensionPixelSizeById(): Int {
        return AppContextHolder.getAppContext().resources.getDimensionPixelSize(this)
    }

    @ColorInt
    fun Int.getColorById(): Int {
        // Ids of zero or below give Color.TRANSPARENT (0) without a lookup.
        return if (this <= 0) {
            Color.TRANSPARENT
        } else {
            val resources: Resources = AppContextHolder.getAppContext().resources
            resources.getColor(this)
        }
    }

    fun Int.inflateView(
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
    ) = layoutInflater.inflate(this, parent, attachToParent)

    fun Int.getFormattedString(vararg params: Any?): String {
        return if (this <= 0) "" else AppContextHolder.getAppContext().resources.getString(this, *params)
    }

    @ColorInt
    fun String?.parseColorOrDefault(@ColorInt default: Int = Color.TRANSPARENT): Int {
        return if (null == this) {
            default
        } else {
            // A malformed string makes parseColor throw, and runCatching turns that into default;
            // "#FF0000" gives 0xFFFF0000.
            runCatching { Color.parseColor(this) }.getOrDefault(default)
        }
    }

    /**
     * Uses system display metrics and truncates: 2 dp at density 2.75 gives 5.5, returned as 5.
     */
    fun Number.dpToPx(): Int {
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
            Resources.getSystem().displayMetrics
        )
        return px.toInt()
    }

    fun <T : View> ViewGroup.inflate(
        @LayoutRes layout: Int,
        attachToParent: Boolean = false
    ): T {
        // When attachToParent is true, inflate returns this parent rather than the layout root, so
        // T must match whichever view is returned.
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
        // The provider hands back the same instance per owner and class, so configLiveData runs
        // again on every call, even for a reused ViewModel.
        val viewModelProvider = ViewModelProvider(this)
        return viewModelProvider.get(T::class.java).apply {
            configLiveData(this)
        }
    }

    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = {}
    ): T {
        val viewModelProvider = ViewModelProvider(owner)
        return viewModelProvider.get(T::class.java).apply {
            configLiveData(this)
        }
    }

}
