/*
 * Exposes DialogService.getInstance() as a Function0, and each invoke repeats the call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.DialogService

internal object DialogServiceInit: Function0<DialogService> {
    override fun invoke(): DialogService = DialogService.getInstance()
}
