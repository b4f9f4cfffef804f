/*
 * Loads image requests through one GlideRequestHandler found with ServiceLoader when the object is
 * first accessed. The from* factories bind a new RequestManager2 to a host, and the internal
 * methods pass builders, managers and targets on to that handler.
 */
package app.glide

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.imageload.GlideRequestHandler
import kotlin.jvm.JvmStatic
import spi.ServiceLoader
import target.TargetCallback

object ImageLoader2 {
    /**
     * Only initProvider assigns this. If ServiceLoader finds no provider, it stays unset and every
     * forwarding method below throws UninitializedPropertyAccessException.
     */
    private lateinit var sBaseProvider: GlideRequestHandler

    /**
     * The object initializer runs once, on first access, so the provider is chosen before any
     * factory or forwarding call can run.
     */
    init {
        initProvider()
    }

    private fun initProvider() {
        val loader = ServiceLoader.load(GlideRequestHandler::class.java)
        // The last registered provider wins
        for (provider in loader) {
            sBaseProvider = provider
        }
    }

    /**
     * JvmStatic lets Java call ImageLoader2.fromContext(...) without INSTANCE. Each from* method
     * returns a new RequestManager2, never a shared one.
     */
    @JvmStatic
    fun fromContext(context: Context): RequestManager2 {
        return RequestManager2().setContext(context)
    }

    @JvmStatic
    fun fromSupportFragment(fragment: Fragment): RequestManager2 {
        return RequestManager2().setSupportFragment(fragment)
    }

    @JvmStatic
    fun fromView(view: View): RequestManager2 {
        return RequestManager2().setView(view)
    }

    @JvmStatic
    fun fromFragment(fragment: android.app.Fragment): RequestManager2 {
        return RequestManager2().setFragment(fragment)
    }

    @JvmStatic
    fun fromFragmentActivity(activity: FragmentActivity): RequestManager2 {
        return RequestManager2().setFragmentActivity(activity)
    }

    @JvmStatic
    fun fromActivity(activity: Activity): RequestManager2 {
        return RequestManager2().setActivity(activity)
    }

    /**
     * Calls inside this module reach the provider only through these forwarders, which pass their
     * arguments unchanged.
     */
    internal fun <R> clear(builder: RequestBuilder2<R>) {
        sBaseProvider.clear(builder)
    }

    internal fun removeManager(manager: RequestManager2) {
        sBaseProvider.removeManager(manager)
    }

    internal fun <R> intoTarget(builder: RequestBuilder2<R>, targetWrapper: TargetCallback<R>) {
        sBaseProvider.applyToTarget(builder, targetWrapper)
    }

    internal fun <R> intoView(builder: RequestBuilder2<R>, imageView: ImageView){
        sBaseProvider.into(builder, imageView)
    }

    internal fun submit(manager: RequestManager2){
        sBaseProvider.setManager(manager)
    }
}
