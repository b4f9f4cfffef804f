/*
 * Handles the reply to the home index request. A reply with errno 0 and non-null data is applied
 * only when it differs from the current index. Any other reply is handled on the error path, which
 * flags the error, clears the index in both the model and its LiveData, and refreshes.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCIndexResponse> {
    override fun onReceiveResponse(id: String?, result: SFCIndexResponse?) {
        // A null result, a nonzero errno or null data all go to the error path.
        if (result?.errno == 0 && result.data != null) {
            // only apply the index when its content differs from the current one
            if (Gson().toJson(viewModel.homeModel.index) != Gson().toJson(result.data)) {
                viewModel.applyIndex(result)
            }
        } else {
            onReceiveError(id, result)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // postValue delivers the value asynchronously on the main thread.
        viewModel.errorLiveData.postValue(true)
        viewModel.homeModel.index = null
        viewModel.indexLiveData.postValue(null)
        viewModel.refresh()
    }

}
