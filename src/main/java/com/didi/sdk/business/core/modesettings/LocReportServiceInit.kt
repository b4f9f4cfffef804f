package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object LocReportServiceInit: ValueProvider<LocationReportBusinessService> {
    override fun invoke(): LocationReportBusinessService {
        return LocationReportBusinessService.getInstance()
    }
}
