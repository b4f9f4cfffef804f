/*
 * Exposes ErrorToast.getInstance() as a Function0, and each invoke repeats the call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ErrorToast

internal object ToastServiceInit: Function0<ErrorToast> {
    override fun invoke(): ErrorToast = ErrorToast.getInstance()
}
