package com.didi.sdk.tools.utils.ktx

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.core2.AppContextHolder

/** The colour of a resource, read through the app context. */
@ColorInt
fun color(@ColorRes id: Int): Int = ContextCompat.getColor(AppContextHolder.getAppContext(), id)
