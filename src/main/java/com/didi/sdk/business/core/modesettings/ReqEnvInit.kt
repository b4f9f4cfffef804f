/*
 * Exposes ReqEnvironment.getInstance() as a Function0, and each invoke repeats the call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ReqEnvironment

internal object ReqEnvInit: Function0<ReqEnvironment> {
    override fun invoke(): ReqEnvironment = ReqEnvironment.getInstance()
}
