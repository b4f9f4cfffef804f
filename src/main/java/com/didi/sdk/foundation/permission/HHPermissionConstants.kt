/*
 * Supplies the display text for permission prompts, shown in windows, cards and dialogs, as
 * localized strings read from the app's resources. The companion object resolves the app's
 * Resources and app name lazily on first use and shares them across every accessor. Each accessor
 * then calls getString at the time it is called, so no text is cached; only the Resources handle
 * and the name are kept. Resources is first resolved on the first accessor call, and the app name
 * is first read only by the four accessors that take it as a format argument. The app context
 * provider must therefore be ready before any accessor runs.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppInfoProvider

/**
 * Has no instance members, so callers use the companion accessors and never need an instance.
 */
class HHPermissionConstants {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls resolve the Resources
         * once. If the provider throws, nothing is cached and the next access tries again.
         */
        private val res: Resources by lazy { AppContextProvider.instance().getAppContext().resources }

        /**
         * Read only by the notification window content, the sdcard window content, and the
         * background-location card and dialog content. Other accessors work even if the app info
         * provider is not ready.
         */
        private val appName: String by lazy { AppInfoProvider.instance().getAppName() }

        /**
         * JvmStatic lets Java callers write
         * HHPermissionConstants.notificationPermissionWindowTitle() without going through
         * Companion, and the same holds for every accessor below.
         */
        @JvmStatic
        fun notificationPermissionWindowTitle(): String =
            res.getString(R.string.hh_notification_permission_tips_window_title)

        /**
         * getString with an argument formats the resource text, putting appName into its
         * placeholder.
         */
        @JvmStatic
        fun notificationPermissionWindowContent(): String =
            res.getString(R.string.hh_notification_permission_tips_window_content, appName)

        @JvmStatic
        fun locationPermissionWindowTitle(): String =
            res.getString(R.string.hh_loc_permission_tips_window_title)

        @JvmStatic
        fun locationPermissionWindowContent(): String =
            res.getString(R.string.hh_loc_permission_tips_window_content)

        @JvmStatic
        fun micPermissionWindowTitle(): String =
            res.getString(R.string.hh_mic_permission_tips_window_title)

        @JvmStatic
        fun micPermissionWindowContent(): String =
            res.getString(R.string.hh_mic_permission_tips_window_content)

        @JvmStatic
        fun bluetoothPermissionWindowTitle(): String =
            res.getString(R.string.hh_bluetooth_permission_tips_window_title)

        @JvmStatic
        fun bluetoothPermissionWindowContent(): String =
            res.getString(R.string.hh_bluetooth_permission_tips_window_content)

        @JvmStatic
        fun calendarPermissionWindowTitle(): String =
            res.getString(R.string.hh_calendar_permission_tips_window_title)

        @JvmStatic
        fun calendarPermissionWindowContent(): String =
            res.getString(R.string.hh_calendar_permission_tips_window_content)

        @JvmStatic
        fun sdcardPermissionWindowTitle(): String =
            res.getString(R.string.hh_sdcard_permission_tips_window_title)

        /**
         * Unlike sdcardPermissionDialogContent, this window text is formatted with the app name.
         */
        @JvmStatic
        fun sdcardPermissionWindowContent(): String =
            res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)

        @JvmStatic
        fun cameraPermissionWindowTitle(): String =
            res.getString(R.string.hh_camera_permission_tips_window_title)

        @JvmStatic
        fun cameraPermissionWindowContent(): String =
            res.getString(R.string.hh_camera_permission_tips_window_content)

        /**
         * Foreground and background location each have their own card text. Only the background
         * variants include the app name.
         */
        @JvmStatic
        fun locationForegroundCardTitle(): String =
            res.getString(R.string.hh_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun locationForegroundCardContent(): String =
            res.getString(R.string.hh_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun locationBackgroundCardTitle(): String =
            res.getString(R.string.hh_loc_background_permission_tips_card_title)

        @JvmStatic
        fun locationBackgroundCardContent(): String =
            res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)

        /**
         * The background-location dialog text is separate from the card text above, and its
         * content is also formatted with appName.
         */
        @JvmStatic
        fun locationBackgroundDialogTitle(): String =
            res.getString(R.string.hh_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun locationBackgroundDialogContent(): String =
            res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)

        /**
         * There is one mic dialog title shared by three content variants, each tied to a different
         * trip situation, so the caller picks the content to match the flow that triggered the
         * prompt.
         */
        @JvmStatic
        fun micPermissionDialogTitle(): String =
            res.getString(R.string.hh_mic_permission_tips_dialog_title)

        @JvmStatic
        fun micPermissionDialogContentTripCheck(): String =
            res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)

        @JvmStatic
        fun micPermissionDialogContentStartOff(): String =
            res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        fun micPermissionDialogContentAutoEndOff(): String =
            res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic
        fun cameraPermissionDialogTitle(): String =
            res.getString(R.string.hh_camera_permission_tips_dialog_title)

        @JvmStatic
        fun cameraPermissionDialogContent(): String =
            res.getString(R.string.hh_camera_permission_tips_dialog_content)

        @JvmStatic
        fun sdcardPermissionDialogTitle(): String =
            res.getString(R.string.hh_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun sdcardPermissionDialogContent(): String =
            res.getString(R.string.hh_sdcard_permission_tips_dialog_content)

        /**
         * Location-toggle text comes in three states: off, GPS only and network only. Each state
         * has a title and content for both a card and a dialog, which gives twelve accessors.
         * Callers must pair the title and content of the same state.
         */
        @JvmStatic
        fun locationToggleCardTitleOff(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        fun locationToggleCardTitleGpsOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun locationToggleCardTitleNetOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic
        fun locationToggleCardContentOff(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun locationToggleCardContentGpsOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        fun locationToggleCardContentNetOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)

        /**
         * The dialog versions of the toggle text mirror the card versions and use the same three
         * states.
         */
        @JvmStatic
        fun locationToggleDialogTitleOff(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun locationToggleDialogTitleGpsOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        fun locationToggleDialogTitleNetOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)

        @JvmStatic
        fun locationToggleDialogContentOff(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        fun locationToggleDialogContentGpsOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)

        /**
         * This is the last of the network-only variants. None of the toggle strings take the app
         * name.
         */
        @JvmStatic
        fun locationToggleDialogContentNetOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)
    }
}
