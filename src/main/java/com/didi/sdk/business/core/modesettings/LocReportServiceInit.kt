/*
 * Exposes LocationReportBusinessService.getInstance() as a Kotlin object implementing Function0,
 * and each invoke call repeats that lookup.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService

internal object LocReportServiceInit: Function0<LocationReportBusinessService> {
    override fun invoke(): LocationReportBusinessService {
        return LocationReportBusinessService.getInstance()
    }
}
