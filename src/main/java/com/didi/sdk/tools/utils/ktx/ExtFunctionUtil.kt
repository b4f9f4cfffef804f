/*
 * Member extension helpers resolve string, color, drawable and dimension resource ids against
 * AppContextHolder's application context, convert dp to pixels, inflate layouts through one shared
 * inflater, and fetch ViewModels from a store owner. Because they are members of ExtFunctionUtil,
 * callers need an instance in scope, for example inside with(ExtFunctionUtil()) { ... }.
 */
package com.didi.sdk.tools.utils.ktx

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

class ExtFunctionUtil {

    companion object {

        /**
         * Created once on first use from the application context rather than an activity, and
         * shared by both inflate helpers.
         */
        @JvmStatic
        private val layoutInflater by lazy { LayoutInflater.from(AppContextHolder.appContext) }
    }

    fun Int.getStringById(): String {
        // Ids of zero or below return an empty string instead of throwing; an unknown positive id
        // still reaches the lookup.
        if (this <= 0) return ""
        return AppContextHolder.appContext.getString(this)
    }

    fun Int.getStringFormatted(vararg params: Any?): String {
        if (this <= 0) return ""
        return AppContextHolder.appContext.resources.getString(this, *params)
    }

    @ColorInt
    fun Int.getColorById(): Int {
        // Same guard as the string lookups, with transparent as the fallback color.
        if (this <= 0) return Color.TRANSPARENT
        return AppContextHolder.appContext.resources.getColor(this)
    }

    @ColorInt
    fun String?.parseColorOrDefault(@ColorInt default: Int = Color.TRANSPARENT): Int =
        kotlin.runCatching {
            // Null yields the default; a malformed string makes parseColor throw, which
            // runCatching also turns into the default, e.g. "#GG0000".
            this?.let { Color.parseColor(it) } ?: default
        }.getOrDefault(default)

    fun Int.getDrawableById(): Drawable {
        // Unlike the string and color lookups, this has no guard for ids of zero or below.
        return AppContextHolder.appContext.resources.getDrawable(this)
    }

    /**
     * @receiver 'R.dimen' resource id
     */
    fun Int.getDimensionPixelSizeById(): Int {
        return AppContextHolder.appContext.resources.getDimensionPixelSize(this)
    }

    fun Number.dpToPx(): Int {
        // Uses the system display metrics, e.g. 1.5 dp at density 1.5 gives 2.25, which toInt
        // truncates to 2.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun Int.inflateView(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    /** view扩展方法  **/
    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T {
        // The cast is unchecked; with attachToParent true, inflate returns this parent, so T must
        // match the parent's type.
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
        val provider = ViewModelProvider(this);
        val model = provider[T::class.java]
        // Runs on every call, including when the store returns an existing instance.
        configLiveData(model)
        return model;
    }

    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T {
        val provider = ViewModelProvider(owner);
        val model = provider[T::class.java]
        configLiveData(model)
        return model;
    }
}
