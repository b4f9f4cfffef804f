/*
 * Passes RequestEnv.getInstance() through as a zero-argument function, looked up per call.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.RequestEnv

object RequestEnvProvider : () -> RequestEnv {

    override fun invoke(): RequestEnv {
        return RequestEnv.getInstance()
    }

}
