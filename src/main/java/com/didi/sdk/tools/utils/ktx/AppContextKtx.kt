/*
 * A static accessor, callable from Java, that returns whatever AppContextHolder holds.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import app.core2.AppContextHolder

object AppContextKtx {
    @JvmStatic
    fun getAppContext(): Context = AppContextHolder.getAppContext()
}
