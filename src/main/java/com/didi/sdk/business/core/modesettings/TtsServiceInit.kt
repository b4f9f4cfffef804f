package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TtsService
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object TtsServiceInit: ValueProvider<TtsService> {
    override fun invoke(): TtsService = TtsService.getInstance()
}
