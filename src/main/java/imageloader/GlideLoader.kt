/*
 * Wraps Glide so callers get a RequestManager only for a host that can still take one, and can
 * start a load from any resource object. Each managerFrom function returns null instead of a
 * manager when its host fails a check: a detached view, a fragment that is being removed or is not
 * added, or a context whose activity fails Utils.isActivityValid, found through unwrapActivity.
 * load then passes the resource to Glide's matching typed overload.
 */
package imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.didi.sdk.tools.utils.Utils
import java.io.File

class GlideLoader {

    companion object {
        fun load(reqManager: RequestManager, res: Any): RequestBuilder<Drawable> {
            // Each branch smart-casts res so that Kotlin picks Glide's load overload for that
            // type; any other type goes to the overload that takes an Any.
            return when (res) {
                is String -> reqManager.load(res)
                is Int -> reqManager.load(res)
                is File -> reqManager.load(res)
                is Uri -> reqManager.load(res)
                is ByteArray -> reqManager.load(res)
                is Bitmap -> reqManager.load(res)
                is Drawable -> reqManager.load(res)
                else -> reqManager.load(res)
            }
        }

        // Returns the context Glide may use, or null when the (wrapped) activity fails the check
        fun unwrapActivity(context: Context): Context? {
            if (context is Activity) {
                if (Utils.isActivityValid(context)) {
                    return context
                }
            } else if (context is ContextWrapper) {
                // A wrapper around a non-Activity is returned as it is, with no check. Only a
                // wrapped Activity is validated, and if it is valid, the unwrapped Activity is
                // returned in place of the wrapper.
                if (context.baseContext !is Activity) {
                    return context
                }
                if (Utils.isActivityValid(context.baseContext as? Activity)) {
                    return context.baseContext
                }
            } else {
                return context
            }
            // Only an Activity, or a wrapped Activity, that fails the isActivityValid check
            // reaches this point.
            return null
        }

        fun managerFromView(view: View): RequestManager? {
            return if (view.isAttachedToWindow) {
                Glide.with(view)
            } else null
        }

        fun managerFromContext(context: Context): RequestManager? {
            val context = unwrapActivity(context)
            if (context != null) {
                // All three branches pass the same object to Glide.with; the type checks only
                // change which with overload the compiler selects.
                if (context is FragmentActivity) {
                    return Glide.with(context)
                } else if (context is Activity) {
                    return Glide.with(context)
                } else {
                    return Glide.with(context)
                }
            }
            return null
        }

        fun managerFromFragment(fragment: Fragment): RequestManager? {
            return if (fragment.isRemoving || !fragment.isAdded) {
                null
            } else Glide.with(fragment)
        }
    }
}
