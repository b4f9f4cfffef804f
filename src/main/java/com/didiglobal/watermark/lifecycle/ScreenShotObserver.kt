/*
 * Listens for content changes on the main thread and, while the watermark is showing, reports each
 * newly changed URI path as an analytics event. The event carries the current short code, a
 * Unix-seconds timestamp and the top activity's page id. A repeated path is ignored.
 */
package com.didiglobal.watermark.lifecycle

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.didichuxing.omega.sdk.Omega
import com.didiglobal.watermark.utils.Logger
import com.didiglobal.watermark.view.WatermarkViewManager
import config.ConfigManager

internal class ScreenShotObserver : ContentObserver(Handler(Looper.getMainLooper())) {


    override fun onChange(selfChange: Boolean, uri: Uri?) {
        Logger.log(TAG, "onChanged: uri: $uri")
        uri ?: return
        val path = uri.path ?: return

        // This check runs before the path is recorded, so a change seen while the watermark is
        // hidden does not block a later report of the same path.
        if (!WatermarkViewManager.isWatermarkShowing()) {
            return
        }

        // Back-to-back notifications for the same path produce only one event.
        if (path == latestUrlPath) {
            return
        }

        latestUrlPath = path

        val shortCode = WatermarkViewManager.currentResponse()?.data?.shortCode ?: ""
        val currentTime = System.currentTimeMillis() / 1000
        val pageId = TopActivityLifecycleManager.topActivity?.let {
            ConfigManager.getWatermarkConfig()?.pageIdFor(it)
        }
        val event = Omega.newEvent(EVENT_SCREEN_SHOT)
        event.putAttr("short_code", shortCode)
        event.putAttr("operation_time", currentTime)
        event.putAttr("page_id", pageId ?: "")

        val sampling = ConfigManager.getWatermarkConfig()?.sampleRate
        // Only a rate strictly between 0 and 1 uses sampled tracking. Null, 0, 1 or a larger value
        // reports every event.
        if (sampling != null && sampling > 0 && sampling < 1) {
            Logger.log(TAG, "trackEventSampled: sampling: $sampling event: $event")
            Omega.trackEventSampled(event, sampling)
        } else {
            Logger.log(TAG, "trackEvent: $event")
            Omega.trackEvent(event)
        }
    }



    companion object {

        private const val EVENT_SCREEN_SHOT = "tech_watermark_takescreen_en"

        /**
         * This is companion state, so the last path is shared by every observer instance.
         */
        private var latestUrlPath: String? = null
        private const val TAG = "ScreenShotObserver"
    }

}
