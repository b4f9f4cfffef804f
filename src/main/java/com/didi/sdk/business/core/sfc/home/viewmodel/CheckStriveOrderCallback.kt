/*
 * Turns the reply to a strive-order check into a Boolean for the caller's block. Every path
 * dismisses the loading indicator, and success passes true. A nonzero errno, a null response or a
 * transport error shows the error message as a toast and passes false.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ErrorToast
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckStriveOrderCallback(
    private val checkResultBlock: (Boolean) -> Unit
) : NetRequestCallback<BaseNetResponse> {

    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().dismiss()

        when {
            response?.errno == 0 -> {
                checkResultBlock.invoke(true)
            }
            else -> {
                ErrorToast.getInstance().show(response?.errmsg)
                checkResultBlock.invoke(false)
            }
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().dismiss()

        ErrorToast.getInstance().show(response?.errmsg)
        checkResultBlock.invoke(false)
    }
}
