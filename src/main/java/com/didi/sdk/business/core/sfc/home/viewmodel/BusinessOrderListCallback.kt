/*
 * Forwards the result of one order-list page request to the view model. Both success and failure
 * carry the page number this callback was built with.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessOrderListCallback(
    private val viewModel: SFCMatchOrderListViewModel,
    private val pageNum: Int
) : NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        when {
            // A null response compares unequal to 0, so it goes to onOrderListError like a nonzero
            // errno.
            response?.errno == 0 -> {
                viewModel.onOrderListSuccess(pageNum, response)
            }
            else -> {
                viewModel.onOrderListError(pageNum, response)
            }
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.onOrderListError(pageNum, response)
    }
}
