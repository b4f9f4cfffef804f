package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessContext
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object BusinessContextInit: ValueProvider<BusinessContext> {
    override fun invoke(): BusinessContext = BusinessContext.getInstance()
}
