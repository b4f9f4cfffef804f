/*
 * Declares the callback pair used by NotifyManager, which passes null as the activity to both
 * methods.
 */
package notify

import android.app.Activity

/**
 * The notification permission: [Callback] hears whether the app may post notifications.
 */
interface NotifyPermission {

    interface Callback {
        fun onSuccess(activity: Activity?)

        fun onFailure(activity: Activity?)
    }
}
