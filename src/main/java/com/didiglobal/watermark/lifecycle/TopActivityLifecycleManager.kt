/*
 * Tracks the current top activity through lifecycle callbacks and holds it only weakly, so the
 * reference never keeps an activity alive. Resuming makes an activity the top. Destroying an
 * activity clears the top only when it is that same instance. WatermarkViewManager also calls
 * setTop directly, because callbacks registered later miss a resume that has already happened.
 */
package com.didiglobal.watermark.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Knows the activity on top: the one last resumed and not yet destroyed.
 */
internal object TopActivityLifecycleManager : Application.ActivityLifecycleCallbacks {
    private var top: WeakReference<Activity>? = null

    val topActivity: Activity?
        get() = top?.get()

    fun setTop(activity: Activity) {
        top = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) = setTop(activity)

    override fun onActivityDestroyed(activity: Activity) {
        if (topActivity === activity) top = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
