package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.LocationService
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object LocServiceInit: ValueProvider<LocationService> {
    override fun invoke(): LocationService = LocationService.getInstance()
}
