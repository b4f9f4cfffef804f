/*
 * Holds up to six host references, a context, view, activity, fragment activity, support fragment
 * and platform fragment, each set through chainable setters that return this instance. Every
 * factory method, the as* variants and load, builds a new RequestBuilder2 from the references held
 * at that moment and then sets the matching mode on it. The setters therefore have to run before a
 * builder is requested. submit and cancel pass this instance to ImageLoader2.
 */
package app.glide

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.io.File

class RequestManager2 {

    /**
     * All six references start null, and the setters take only non-null values, so clear() is the
     * only way to null them again; the factories pass whatever is held, nulls included.
     */
    private var context: Context? = null
    private var view: View? = null
    private var activity: Activity? = null
    private var fragmentActivity: FragmentActivity? = null
    private var supportFragment: androidx.fragment.app.Fragment? = null
    private var fragment: Fragment?=null

    fun getView(): View? {
        return view
    }

    fun getActivity(): Activity? {
        return activity
    }

    /**
     * The six references are copied into the builder when this runs, so a setter called later does
     * not reach a builder already returned; asFile, asBitmap and asDrawable follow the same steps
     * and differ only in the type parameter and the mode call.
     */
    fun asGif(): RequestBuilder2<Drawable> {
        val builder = RequestBuilder2<Drawable>(
            context = context,
            activity = activity,
            fragmentActivity = fragmentActivity,
            supportFragment = supportFragment,
            fragment = fragment,
            view = view
        )
        builder.asGif()
        return builder
    }

    fun asFile(): RequestBuilder2<File> {
        val builder = RequestBuilder2<File>(
            context = context,
            activity = activity,
            fragmentActivity = fragmentActivity,
            supportFragment = supportFragment,
            fragment = fragment,
            view = view
        )
        builder.asFile()
        return builder
    }


    fun setView(view: View):RequestManager2 {
        this.view = view
        return this
    }

    /**
     * Builders created after this receive nulls for every reference, while builders created
     * earlier keep the references they were given.
     */
    fun clear(){
        context=null
        activity=null
        fragmentActivity=null
        supportFragment=null
        fragment=null
        view=null
    }

    fun setFragment(fragment: Fragment): RequestManager2 {
        this.fragment=fragment
        return this
    }

    fun getFragmentActivity(): FragmentActivity? {
        return fragmentActivity
    }



    /**
     * Only hands this instance to ImageLoader2 for removal and leaves every reference held here in
     * place.
     */
    fun cancel(){
        ImageLoader2.removeManager(this)
    }

    /**
     * Passes this instance, with its current references, to ImageLoader2.
     */
    fun submit(){
        ImageLoader2.submit(this)
    }

    fun getFragment(): Fragment? {
        return fragment
    }

    fun setSupportFragment(fragment: androidx.fragment.app.Fragment): RequestManager2 {
        this.supportFragment = fragment
        return this
    }

    fun getSupportFragment(): androidx.fragment.app.Fragment? {
        return supportFragment
    }

    fun setActivity(activity: Activity): RequestManager2 {
        this.activity = activity
        return this
    }


    fun setFragmentActivity(activity: FragmentActivity): RequestManager2 {
        this.fragmentActivity = activity
        return this
    }


    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context): RequestManager2 {
        this.context = context
        return this
    }


    fun asBitmap():RequestBuilder2<Bitmap>{
        val builder = RequestBuilder2<Bitmap>(
            context = context,
            activity = activity,
            fragmentActivity = fragmentActivity,
            supportFragment = supportFragment,
            fragment = fragment,
            view = view
        )
        builder.asBitmap()
        return builder
    }

    fun asDrawable():RequestBuilder2<Drawable>{
        val builder = RequestBuilder2<Drawable>(
            context = context,
            activity = activity,
            fragmentActivity = fragmentActivity,
            supportFragment = supportFragment,
            fragment = fragment,
            view = view
        )
        builder.asDrawable()
        return builder
    }

    /**
     * A null url is passed to the builder unchanged; the url is set first and the drawable mode
     * second, whereas asDrawable only sets the mode.
     */
    fun load(url: String?):RequestBuilder2<Drawable>{
        val builder = RequestBuilder2<Drawable>(
            context = context,
            activity = activity,
            fragmentActivity = fragmentActivity,
            supportFragment = supportFragment,
            fragment = fragment,
            view = view
        )
        builder.load(url)
        builder.asDrawable()
        return builder
    }
}
