package com.didi.sdk.foundation.tools

import app.core2.AppContextHolder

/** The string resource with this id. */
fun Int.getString(): String = AppContextHolder.getAppContext().getString(this)
