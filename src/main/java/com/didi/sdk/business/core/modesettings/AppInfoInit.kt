package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppInfoProvider
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object AppInfoInit: ValueProvider<AppInfoProvider> {
    override fun invoke(): AppInfoProvider = AppInfoProvider.getInstance()
}
