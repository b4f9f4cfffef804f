package com.sdk.poibase

import android.app.Activity

/**
 * The host's actions the address pages ask for.
 */
interface ManagerCallback {
    /** Asks the user to sign in, from the given place. */
    fun login(activity: Activity, lat: Double, lng: Double, packageName: String)
}
