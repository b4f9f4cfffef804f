/*
 * Handles the reply to a destination-county request. Every path first dismisses the loading
 * indicator. Success posts the returned county list to the view model, and any other outcome,
 * including a null response, shows the error message as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ErrorToast
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class DestCountyInfoCallback(
    private val viewModel: SFCMatchOrderListViewModel
) : NetRequestCallback<SFCDestCountyResponse> {

    override fun onReceiveResponse(id: String?, response: SFCDestCountyResponse?) {
        LoadingManager.getInstance().dismiss()

        when {
            response?.errno == 0 -> {
                // Response is non-null here because its errno matched 0. The posted value is null
                // when data or its county list is absent.
                viewModel.destCountyLiveData.postValue(response.data?.destCounties)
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
