package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PassportService
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object PassportInit: ValueProvider<PassportService> {
    override fun invoke(): PassportService = PassportService.getInstance()
}
