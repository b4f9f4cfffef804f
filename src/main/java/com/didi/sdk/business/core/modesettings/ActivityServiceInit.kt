/*
 * Exposes ActivityService.getInstance() as a Function0, calling it again on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ActivityService

internal object ActivityServiceInit: Function0<ActivityService> {
    override fun invoke(): ActivityService = ActivityService.getInstance()
}
