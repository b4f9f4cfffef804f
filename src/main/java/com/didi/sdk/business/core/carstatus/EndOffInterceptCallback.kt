/*
 * Handles the result of the end-of-shift intercept dialog. A failure only clears the showing flag.
 * A success may first request going off duty, then clears the same flag.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

/**
 * 下班拦截回调
 */
internal class EndOffInterceptCallback(private val interceptData: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData) : DialogServiceProvider.SimpleCallback<Any>() {
    override fun onFailure(dialogOrderId: String?, response: Any?, key: String?) {
        EndOffInterveneDialog.setShowing(false)
    }

    override fun onSuccess(dialogOrderId: String?, response: Any?, key: String?) {
        // Only intercept type 1 calls endOff, with freshly created params. Any other type skips
        // the request and only resets the flag.
        if (interceptData.type == 1) {
            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create())
        }
        // This reset runs after endOff on every success path, so the showing flag is cleared
        // whichever way the dialog reports back.
        EndOffInterveneDialog.setShowing(false)
    }
}
