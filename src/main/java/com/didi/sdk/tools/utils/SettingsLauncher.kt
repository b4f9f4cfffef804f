/*
 * Builds the settings intent and starts it from any context.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens a page of the system settings: the one [action] names, or this app's details page (its
 * permissions and notifications) when [action] is null.
 */
object SettingsLauncher {

    @JvmStatic
    fun launch(context: Context, action: String?) {
        val intent = if (action == null) {
            // The package: URI selects this app's own details page.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        } else {
            Intent(action)
        }
        // NEW_TASK allows a non-activity context, such as the application, to start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no activity handles the action, ActivityNotFoundException reaches the caller.
        context.startActivity(intent)
    }
}
