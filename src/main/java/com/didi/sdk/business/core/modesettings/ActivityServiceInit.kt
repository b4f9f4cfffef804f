package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ActivityService
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object ActivityServiceInit: ValueProvider<ActivityService> {
    override fun invoke(): ActivityService = ActivityService.getInstance()
}
