package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessTracker
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object TrackerInit: ValueProvider<BusinessTracker> {
    override fun invoke(): BusinessTracker = BusinessTracker.getInstance()
}
