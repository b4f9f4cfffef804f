/*
 * Stores the activities from a network reply in the home model of SFCHomeViewModel and then
 * refreshes the view model. An error clears the activities before refreshing.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcIndexActsCallback(val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCActResponse> {
    override fun onReceiveResponse(id: String?, result: SFCActResponse?) {
        // A null result also sets the activities to null.
        viewModel.homeModel.acts = result?.data
        viewModel.refresh()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.homeModel.acts = null
        viewModel.refresh()
    }

}
