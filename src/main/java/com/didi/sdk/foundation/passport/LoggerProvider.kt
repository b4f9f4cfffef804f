/*
 * Callable object supplying a ServiceLocator; each invoke() delegates straight to
 * ServiceLocator.getInstance() without caching.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ServiceLocator

object LoggerProvider : () -> ServiceLocator {

    override fun invoke(): ServiceLocator {
        return ServiceLocator.getInstance()
    }

}
