package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.DialogService
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object DialogServiceInit: ValueProvider<DialogService> {
    override fun invoke(): DialogService = DialogService.getInstance()
}
