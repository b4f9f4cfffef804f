package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ErrorToast
import job.api.ValueProvider

/**
 * Provides ErrorToast; each invoke calls getInstance, holding no reference.
 */
internal object ToastServiceInit: ValueProvider<ErrorToast> {
    override fun invoke(): ErrorToast = ErrorToast.getInstance()
}
