/*
 * Keeps the watermark answer being shown; its presence alone means a watermark is showing. The
 * first show registers the lifecycle tracker and a screenshot content observer, while later shows
 * only replace the answer and the top activity. hide undoes both registrations once and clears the
 * state, so show and hide may repeat.
 */
package com.didiglobal.watermark.view

import android.app.Activity
import android.provider.MediaStore
import com.didiglobal.watermark.lifecycle.ScreenShotObserver
import com.didiglobal.watermark.lifecycle.TopActivityLifecycleManager
import com.didiglobal.watermark.model.WatermarkResponse

/**
 * Whether a watermark shows, and the answer it shows. While one shows, new media-store images are
 * watched for screenshots and the top activity is followed.
 */
internal object WatermarkViewManager {
    private var response: WatermarkResponse? = null
    private var observer: ScreenShotObserver? = null

    @JvmStatic
    fun isWatermarkShowing(): Boolean = response != null

    @JvmStatic
    fun currentResponse(): WatermarkResponse? = response

    fun show(activity: Activity, watermark: WatermarkResponse) {
        response = watermark
        TopActivityLifecycleManager.setTop(activity)
        if (observer == null) {
            val app = activity.application
            app.registerActivityLifecycleCallbacks(TopActivityLifecycleManager)
            observer = ScreenShotObserver().also {
                // With notifyForDescendants true, the observer also hears of changes to individual
                // images under the collection URI.
                app.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, it)
            }
        }
    }

    fun hide(activity: Activity) {
        response = null
        // Unregisters only what show registered; a hide without an earlier show just clears the
        // answer.
        observer?.let {
            activity.application.contentResolver.unregisterContentObserver(it)
            activity.application.unregisterActivityLifecycleCallbacks(TopActivityLifecycleManager)
        }
        observer = null
    }
}
