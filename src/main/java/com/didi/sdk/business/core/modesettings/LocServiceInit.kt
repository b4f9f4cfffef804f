/*
 * Exposes LocationService.getInstance() as a Function0, calling it again on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.LocationService

internal object LocServiceInit: Function0<LocationService> {
    override fun invoke(): LocationService = LocationService.getInstance()
}
