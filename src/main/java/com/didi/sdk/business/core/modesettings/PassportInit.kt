/*
 * Exposes PassportService.getInstance() as a Function0, calling it again on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PassportService

internal object PassportInit: Function0<PassportService> {
    override fun invoke(): PassportService = PassportService.getInstance()
}
