/*
 * Serves both callback roles from one object and reads the app's sign-in provider anew on each
 * access.
 */
package com.sdk.poibase

import android.app.Activity
import com.didi.sdk.business.api.LoginInfoProvider

/**
 * The address pages' user and sign-in callbacks, answered by the app's sign-in state.
 */
object LoginUserCallbacks : UserInfoCallback, ManagerCallback {
    override val token: String?
        get() = LoginInfoProvider.getInstance().token

    override val uid: String?
        get() = LoginInfoProvider.getInstance().uid

    /**
     * Only the activity is passed on; the coordinates and the package name are dropped.
     */
    override fun login(activity: Activity, lat: Double, lng: Double, packageName: String) {
        LoginInfoProvider.getInstance().login(activity)
    }
}
