/*
 * Uses the application context, so no activity is needed or held; each call shows the string
 * resource for the short duration.
 */
package com.didi.sdk.business.view.toast

import android.widget.Toast
import androidx.annotation.StringRes
import app.core2.AppContextHolder

/**
 * Short toasts on the app's context.
 */
object ToastUtil {

    @JvmStatic
    fun show(@StringRes textRes: Int) {
        Toast.makeText(AppContextHolder.getAppContext(), textRes, Toast.LENGTH_SHORT).show()
    }
}
