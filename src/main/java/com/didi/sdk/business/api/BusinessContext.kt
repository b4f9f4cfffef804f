/*
 * Kotlin singleton giving the application context; the top-level businessContext() and the
 * @JvmStatic getInstance reach the same instance from Kotlin and Java.
 */
package com.didi.sdk.business.api

import android.content.Context
import app.core2.AppContextHolder

/**
 * What the business modules share about the running app: its context.
 */
class BusinessContext private constructor() {

    /**
     * A getter rather than a stored value, so each read asks AppContextHolder again.
     */
    val appContext: Context
        get() = AppContextHolder.getAppContext()

    companion object {
        private val INSTANCE = BusinessContext()

        @JvmStatic
        fun getInstance(): BusinessContext = INSTANCE
    }
}

fun businessContext(): BusinessContext = BusinessContext.getInstance()
