/*
 * Wraps the host activity for the search pages. It reports whether the activity is finishing or
 * destroyed, and ends it with a confirmed POI as an OK result.
 */
package com.sdk.address.address.confirm.search

import addressapi.AddressApiFactory
import android.app.Activity
import android.content.Intent
import com.sdk.poibase.model.RpcPoi

/**
 * The map search screen the search pages sit on: whether the map logo follows the confirm card,
 * whether the screen is gone, and where a confirmed POI goes (the screen's result).
 */
class SearchView @JvmOverloads constructor(
    private val activity: Activity,
    private val adjustLogoEnabled: Boolean = true
) {
    fun isAdjustLogoEnabled(): Boolean = adjustLogoEnabled

    fun isDestroyed(): Boolean = activity.isFinishing || activity.isDestroyed

    /** Closes the screen with [poi] as its result. */
    fun confirmPoi(poi: RpcPoi) {
        // The result is set before finish so that it is delivered to the caller that started this
        // screen for a result.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(AddressApiFactory.EXTRA_ADDRESS_RESULT, poi))
        activity.finish()
    }
}
