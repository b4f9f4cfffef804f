package com.didi.sdk.foundation.tools

import app.core2.AppContextHolder

/** Facts about the app itself. */
object AppUtils {

    /** The app's icon, as its manifest names it. */
    @JvmStatic
    fun getAppIconId(): Int = AppContextHolder.getAppContext().applicationInfo.icon
}
