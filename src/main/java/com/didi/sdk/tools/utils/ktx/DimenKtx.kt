package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DimenRes
import app.core2.AppContextHolder

/** The pixel size of a dimension resource, read from the app's resources. */
fun dimenPx(@DimenRes id: Int): Int = AppContextHolder.getAppContext().resources.getDimensionPixelSize(id)

/** Converts dp to pixels with the system display metrics, keeping the fraction. */
fun Float.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
