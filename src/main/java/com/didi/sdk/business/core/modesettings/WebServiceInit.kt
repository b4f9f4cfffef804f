package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessPageResolver
import job.api.ValueProvider

/**
 * Provides BusinessPageResolver; each invoke calls getInstance, holding no reference.
 */
internal object WebServiceInit: ValueProvider<BusinessPageResolver> {
    override fun invoke(): BusinessPageResolver = BusinessPageResolver.getInstance()
}
