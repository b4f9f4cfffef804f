/*
 * Exposes BusinessPageResolver.getInstance() as a Function0, and nothing is cached here, so each
 * invoke repeats the call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessPageResolver

internal object WebServiceInit: Function0<BusinessPageResolver> {
    override fun invoke(): BusinessPageResolver = BusinessPageResolver.getInstance()
}
