/*
 * Usable wherever a () -> BusinessPageResolver is expected; each call returns
 * BusinessPageResolver.getInstance().
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.BusinessPageResolver

object WebServiceProvider : () -> BusinessPageResolver {

    override fun invoke(): BusinessPageResolver {
        return BusinessPageResolver.getInstance()
    }

}
