/*
 * Forwards one order-list page result to the view model, passing along the page number fixed at
 * construction. This callback neither dismisses a loading indicator nor shows a toast itself.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcOrderListCallback(
    private val viewModel: SFCMatchOrderListViewModel,
    private val pageNum: Int
) : NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        when {
            response?.errno == 0 -> {
                viewModel.onOrderListSuccess(pageNum, response)
            }
            else -> {
                viewModel.onOrderListError(pageNum, response)
            }
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // Transport failures take the same error path as a nonzero errno, with the same page
        // number.
        viewModel.onOrderListError(pageNum, response)
    }
}
