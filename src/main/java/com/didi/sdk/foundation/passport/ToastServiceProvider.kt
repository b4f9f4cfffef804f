/*
 * Exposes ErrorToast.getInstance() as a () -> ErrorToast function, resolved on every invocation.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ErrorToast

object ToastServiceProvider : () -> ErrorToast {

    override fun invoke(): ErrorToast {
        return ErrorToast.getInstance()
    }

}
