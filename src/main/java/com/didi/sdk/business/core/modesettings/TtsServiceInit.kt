/*
 * Exposes TtsService.getInstance() as a Function0, and each invoke repeats the call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TtsService

internal object TtsServiceInit: Function0<TtsService> {
    override fun invoke(): TtsService = TtsService.getInstance()
}
