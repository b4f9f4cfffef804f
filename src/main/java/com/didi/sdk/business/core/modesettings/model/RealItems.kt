package com.didi.sdk.business.core.modesettings.model

/**
 * The choices of a mode setting.
 */
class RealItems {

    /** One level of the setting: its title, description, and whether it is chosen (1) or not (0). */
    class IsDirect(
        val title: String? = null,
        val desc: String? = null,
        var selected: Int = 0
    )
}
