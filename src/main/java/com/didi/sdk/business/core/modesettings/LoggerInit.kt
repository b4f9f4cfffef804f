/*
 * Returns ServiceLocator.getInstance() through Function0, and each invoke repeats the call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ServiceLocator

internal object LoggerInit: Function0<ServiceLocator> {
    override fun invoke(): ServiceLocator = ServiceLocator.getInstance()
}
