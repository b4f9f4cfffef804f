/*
 * Callable object supplying a LocationService; each invoke() delegates to
 * LocationService.getInstance(), storing nothing.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.LocationService

object LocationProvider : () -> LocationService {

    override fun invoke(): LocationService {
        return LocationService.getInstance()
    }

}
