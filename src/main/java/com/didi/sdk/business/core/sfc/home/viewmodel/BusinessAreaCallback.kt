/*
 * Handles the reply to a business-area request. Every path first dismisses the loading indicator.
 * Success posts the returned area list to the view model, and any other outcome shows the server's
 * error message as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ErrorToast
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessAreaCallback(
    private val viewModel: SFCMatchOrderListViewModel
) : NetRequestCallback<SFCBusinessAreaResponse> {

    override fun onReceiveResponse(id: String?, response: SFCBusinessAreaResponse?) {
        LoadingManager.getInstance().dismiss()

        when {
            response?.errno == 0 -> {
                // Response is non-null here because its errno matched 0. The posted value is null
                // when data or its area list is absent.
                viewModel.businessAreaLiveData.postValue( response.data?.businessAreas)
            }
            else -> {
                ErrorToast.getInstance().show(response?.errmsg)
            }
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().dismiss()
        ErrorToast.getInstance().show(response?.errmsg)
    }
}
