package com.didi.sdk.foundation.tools

import androidx.annotation.DimenRes
import app.core2.AppContextHolder

/**
 * A dimension resource in whole pixels of the app's screen.
 */
fun getDimenPx(@DimenRes id: Int): Int = AppContextHolder.getAppContext().resources.getDimensionPixelSize(id)
