/*
 * Exposes BusinessTracker.getInstance() as a Function0, calling it again on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessTracker

internal object TrackerInit: Function0<BusinessTracker> {
    override fun invoke(): BusinessTracker = BusinessTracker.getInstance()
}
