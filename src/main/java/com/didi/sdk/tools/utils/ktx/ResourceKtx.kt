/*
 * Both methods look strings up through AppContextKtx. getFormattedString spreads args into the
 * platform's formatted getString, so the string's format specifiers take the arguments in order.
 */
package com.didi.sdk.tools.utils.ktx

import androidx.annotation.StringRes

/**
 * The app's strings, read through the application context.
 */
object ResourceKtx {
    @JvmStatic
    fun getString(@StringRes id: Int): String = AppContextKtx.getAppContext().getString(id)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String =
        AppContextKtx.getAppContext().getString(id, *args)
}
