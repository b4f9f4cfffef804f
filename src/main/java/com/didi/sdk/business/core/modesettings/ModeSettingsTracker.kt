/*
 * One tracking call for choosing a mode-settings level.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessTracker

/**
 * Events of the mode settings.
 */
object ModeSettingsTracker {
    const val EVENT_LEVEL_CLICK = "hh_modesettings_level_ck"

    /** A level was chosen; [title] is its title. */
    @JvmStatic
    fun record(title: String?) {
        // A null title is sent as an empty string, since the map's values may not be null.
        BusinessTracker.getInstance().track(EVENT_LEVEL_CLICK, hashMapOf<String, Any>("title" to (title ?: "")))
    }
}
