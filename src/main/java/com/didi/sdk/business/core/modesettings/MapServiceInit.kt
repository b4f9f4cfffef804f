/*
 * Exposes MapService.getInstance() as a Function0, and each invoke repeats the call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.MapService

internal object MapServiceInit: Function0<MapService> {
    override fun invoke(): MapService = MapService.getInstance()
}
