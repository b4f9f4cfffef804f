/*
 * Serves the permission-tip texts for location, microphone, camera and storage prompts. Each text
 * comes as a dialog, card or window title or body. All getters live in the companion object and
 * share one lazily resolved Resources instance. Each call runs getString again rather than caching
 * the text, so a caller receives whatever the shared Resources returns at that moment. @JvmStatic
 * lets Java callers reach them as plain static methods.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.BusinessApi
import kotlin.jvm.JvmStatic

/**
 * The class holds no instance state, and nothing here needs an instance, since every member is
 * reached through the companion.
 */
class KFPermissionConstants
{
    companion object {
        // Application resources, resolved on first use
        val res by lazy { BusinessApi.getInstance().getAppContext().resources }

        /**
         * Each getter passes a generated R.string id to getString. A missing id throws
         * Resources.NotFoundException to the caller instead of returning an empty string.
         */
        @JvmStatic
        fun getLocToggleDialogTitleGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)

        /**
         * The location-toggle texts form three variants (GpsOnly, NetOnly, Off), each with a card
         * title and content and a dialog title and content. That makes twelve getters, and the
         * caller must pick the matching set.
         */
        @JvmStatic
        fun getLocToggleCardTitleNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)

        /**
         * Foreground and background location each have their own card texts. Only background
         * location also has dialog texts.
         */
        @JvmStatic
        fun getLocForegroundPermissionCardContent(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun getLocToggleDialogTitleOff(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun getLocPermissionWindowContent(): String = res.getString(R.string.kf_loc_permission_tips_window_content)

        /**
         * The camera texts cover both a dialog and a window, each with a title and content.
         * Storage (sdcard) follows the same four-getter pattern.
         */
        @JvmStatic
        fun getCameraPermissionDialogContent(): String = res.getString(R.string.kf_camera_permission_tips_dialog_content)

        @JvmStatic
        fun getLocToggleCardContentGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)

        /**
         * The microphone dialog has one shared title but three content variants: AutoEndOff,
         * StartOff and TripCheck. The caller chooses which body goes under that title.
         */
        @JvmStatic
        fun getMicPermissionDialogContentAutoEndOff(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic
        fun getLocBackgroundPermissionCardContent(): String = res.getString(R.string.kf_loc_background_permission_tips_card_content)

        @JvmStatic
        fun getMicPermissionWindowTitle(): String = res.getString(R.string.kf_mic_permission_tips_window_title)

        @JvmStatic
        fun getCameraPermissionDialogTitle(): String = res.getString(R.string.kf_camera_permission_tips_dialog_title)

        @JvmStatic
        fun getSdcardPermissionWindowContent(): String = res.getString(R.string.kf_sdcard_permission_tips_window_content)

        @JvmStatic
        fun getLocBackgroundPermissionDialogContent(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        @JvmStatic
        fun getLocToggleDialogTitleNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)

        @JvmStatic
        fun getLocToggleDialogContentGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        fun getLocToggleDialogContentNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)

        @JvmStatic
        fun getLocForegroundPermissionCardTitle(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        /**
         * The location window pair stands apart from the toggle and foreground/background texts
         * and has no dialog counterpart here.
         */
        @JvmStatic
        fun getLocPermissionWindowTitle(): String = res.getString(R.string.kf_loc_permission_tips_window_title)

        @JvmStatic
        fun getMicPermissionDialogTitle(): String = res.getString(R.string.kf_mic_permission_tips_dialog_title)

        @JvmStatic
        fun getLocBackgroundPermissionCardTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_card_title)

        @JvmStatic
        fun getCameraPermissionWindowTitle(): String = res.getString(R.string.kf_camera_permission_tips_window_title)

        @JvmStatic
        fun getLocToggleDialogContentOff(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        fun getMicPermissionDialogContentStartOff(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        fun getSdcardPermissionDialogTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun getLocToggleCardTitleGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun getLocBackgroundPermissionDialogTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun getCameraPermissionWindowContent(): String = res.getString(R.string.kf_camera_permission_tips_window_content)

        @JvmStatic
        fun getLocToggleCardContentNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic
        fun getLocToggleCardTitleOff(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        fun getLocToggleCardContentOff(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun getSdcardPermissionWindowTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_window_title)

        @JvmStatic
        fun getMicPermissionDialogContentTripCheck(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)

        @JvmStatic
        fun getSdcardPermissionDialogContent(): String  = res.getString(R.string.kf_sdcard_permission_tips_dialog_content)

        /**
         * The microphone window content pairs with getMicPermissionWindowTitle and is independent
         * of the three dialog content variants.
         */
        @JvmStatic
        fun getMicPermissionWindowContent(): String = res.getString(R.string.kf_mic_permission_tips_window_content)
    }
}
