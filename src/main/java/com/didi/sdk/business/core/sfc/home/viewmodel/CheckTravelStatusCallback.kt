/*
 * Turns both outcomes of a travel status network request into a single block call, hiding the
 * loading indicator first on each path. A reply reports success, the status from its data and its
 * message, while a failure reports false with no state.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(val block: (success: Boolean?, state: Int?, msg: String?) -> Unit) :
    NetRequestCallback<CheckTravelStatusResponse> {
    override fun onReceiveResponse(id: String?, result: CheckTravelStatusResponse?) {
        BusinessApi.getInstance().hideLoading()
        // A null result gives false here, because null does not equal 0.
        val isSuccess = result?.errno == 0
        val state = result?.data?.status
        block(isSuccess, state, result?.errmsg)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessApi.getInstance().hideLoading()
        // Errors always report failure with a null state.
        block(false, null, response?.errmsg)
    }

}
