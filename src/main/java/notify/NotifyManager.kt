/*
 * Decides on each call, using the application context from AppContextHolder and
 * NotificationManagerCompat, which callback method to invoke. One shared instance is reached
 * through getInstance.
 */
package notify

import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.core2.AppContextHolder

/**
 * Asks for the notification permission. When the app may post notifications the callback hears
 * success; otherwise the app's notification settings are opened for the user to allow them, and
 * the callback hears failure.
 */
class NotifyManager private constructor() {

    fun request(callback: NotifyPermission.Callback) {
        val context = AppContextHolder.getAppContext()
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // The activity argument is null here and on failure because the check runs on the
            // application context, not on a page.
            callback.onSuccess(null)
            return
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the application context is not an activity,
        // and starting an activity from it without this flag throws.
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // Failure is reported right after the settings page opens, before the user does anything
        // there, so a later grant is seen only by calling request again.
        callback.onFailure(null)
    }

    companion object {
        private val INSTANCE = NotifyManager()

        @JvmStatic
        fun getInstance(): NotifyManager = INSTANCE
    }
}
