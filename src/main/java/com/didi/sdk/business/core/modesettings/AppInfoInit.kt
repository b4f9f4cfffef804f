/*
 * Exposes AppInfoProvider.getInstance() as a Function0, calling it again on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppInfoProvider

internal object AppInfoInit: Function0<AppInfoProvider> {
    override fun invoke(): AppInfoProvider = AppInfoProvider.getInstance()
}
