package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.MapService
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object MapServiceInit: ValueProvider<MapService> {
    override fun invoke(): MapService = MapService.getInstance()
}
