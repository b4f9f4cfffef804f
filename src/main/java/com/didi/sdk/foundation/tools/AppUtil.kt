/*
 * Brings this app's UI forward by moving the task of the activity that FoundationTools reports as
 * current. bringAppToForeground checks whether the app is already in the foreground and then
 * delegates to bringActivityToFrontFromContext. bringActivityToFront makes the same move but logs
 * through FoundationTools instead of ServiceLocator.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.ServiceLocator
import com.peltelin.driver.util.SystemServiceUtil

/**
 * Holds only companion functions, marked JvmStatic so Java code can call them as
 * AppUtil.bringAppToForeground().
 */
class AppUtil {

    companion object {

        /**
         * Moves the current activity's task to the front. With no tracked activity it only logs
         * and returns.
         */
        @JvmStatic
        fun bringActivityToFront() {
            val topActivity =  FoundationTools.getCurrentActivity()
            if (null == topActivity) {
                FoundationTools.logInfo("bringActivityToFront fail")
                return
            }
            // moveTaskToFront can throw, for example SecurityException without REORDER_TASKS.
            // Failures are logged, never propagated.
            try {
                // A null or wrongly typed service makes the cast throw inside the try, so the
                // failure is logged like any other.
                val activityMgr =SystemServiceUtil.getSystemService(FoundationTools.getAppContext(), Context.ACTIVITY_SERVICE)
                        as ActivityManager
                // MOVE_TASK_WITH_HOME places the home activity right behind the task, so leaving
                // it goes home.
                activityMgr.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                FoundationTools.logInfo("AppUtil failed to bringActivityToFront. ", e)
            }
        }

        @JvmStatic
        fun bringAppToForeground() {
            val appContext = FoundationTools.getAppContext()
            // Skips the move when the app is already in the foreground.
            if (!com.didi.sdk.tools.utils.Utils.LogSink.isAppOnForeground(appContext)) {
                bringActivityToFrontFromContext(appContext)
            }
        }

        /**
         * 将Activity移入前台。必须是已启动了的Activity
         */
        @JvmStatic
        fun bringActivityToFrontFromContext(context: Context) {

            val topActivity =  FoundationTools.getCurrentActivity()
            if (null == topActivity) {
                // Unlike bringActivityToFront, this logs through the ServiceLocator logger.
                ServiceLocator.getLogger().log("bringActivityToFront fail")
                return
            }
            try {
                // context only supplies the system service. The task moved is always the current
                // activity's, whichever context is passed.
                val activityMgr = SystemServiceUtil.getSystemService(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager
                activityMgr.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                // Any failure here, including the cast, is logged and swallowed; the caller sees
                // no error.
                ServiceLocator.getLogger().logException("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }
    }
}
