/*
 * Exposes BroadOrderBusinessService.getInstance() as a Function0 object, and every invoke call
 * repeats that lookup.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService

internal object BroadOrderServiceInit: Function0<BroadOrderBusinessService> {
    override fun invoke(): BroadOrderBusinessService {
        return BroadOrderBusinessService.getInstance()
    }
}
