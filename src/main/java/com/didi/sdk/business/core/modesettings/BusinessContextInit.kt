/*
 * Exposes BusinessContext.getInstance() as a Function0, calling it again on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessContext

internal object BusinessContextInit: Function0<BusinessContext> {
    override fun invoke(): BusinessContext = BusinessContext.getInstance()
}
