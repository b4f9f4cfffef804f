/*
 * Stores the travel list from a network reply in the home model of SFCHomeViewModel and then
 * refreshes the view model. An error clears the list before refreshing.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCTravelResponse> {
    override fun onReceiveResponse(id: String?, result: SFCTravelResponse?) {
        // A null result also sets the travel list to null.
        viewModel.homeModel.travelList = result?.data
        viewModel.refresh()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.homeModel.travelList = null
        viewModel.refresh()
    }

}
