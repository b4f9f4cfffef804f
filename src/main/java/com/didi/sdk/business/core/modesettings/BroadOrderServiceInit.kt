package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object BroadOrderServiceInit: ValueProvider<BroadOrderBusinessService> {
    override fun invoke(): BroadOrderBusinessService {
        return BroadOrderBusinessService.getInstance()
    }
}
