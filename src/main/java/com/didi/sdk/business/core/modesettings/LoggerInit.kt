package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ServiceLocator
import job.api.ValueProvider

/**
 * Provides ServiceLocator, not a logger type; each invoke calls getInstance.
 */
internal object LoggerInit: ValueProvider<ServiceLocator> {
    override fun invoke(): ServiceLocator = ServiceLocator.getInstance()
}
