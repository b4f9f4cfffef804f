/*
 * Each getter starts a request with a callback holding this view model and, for the order lists,
 * the page it asked for; list results come back through onOrderListSuccess and onOrderListError.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonObject

/**
 * The carpool order list with its filters (business areas, destination counties); each page
 * result is posted with its page number.
 */
class SFCMatchOrderListViewModel : ViewModel() {
    val businessAreaLiveData = MutableLiveData<List<JsonObject>?>()
    val destCountyLiveData = MutableLiveData<List<JsonObject>?>()
    /**
     * Each value pairs the page number with its answer: a successful page 3 arrives as (3,
     * response).
     */
    val orderListLiveData = MutableLiveData<Pair<Int, SFCOrderResponse>>()
    /**
     * The error answer may be null, and the page number still tells which request failed.
     */
    val orderListErrorLiveData = MutableLiveData<Pair<Int, BaseNetResponse?>>()

    fun getBusinessArea() = SFCHomeBiz.getBusinessArea(BusinessAreaCallback(this))

    fun getDestCountyInfo() = SFCHomeBiz.getDestCountyInfo(DestCountyInfoCallback(this))

    fun getSfcOrderList(pageNum: Int) = SFCHomeBiz.getSfcOrderList(pageNum, SfcOrderListCallback(this, pageNum))

    fun getBusinessOrderList(pageNum: Int) =
        SFCHomeBiz.getBusinessOrderList(pageNum, BusinessOrderListCallback(this, pageNum))

    fun onOrderListSuccess(pageNum: Int, response: SFCOrderResponse) {
        // postValue works from any thread, but values posted before the main thread runs collapse
        // into the last one.
        orderListLiveData.postValue(pageNum to response)
    }

    fun onOrderListError(pageNum: Int, response: BaseNetResponse?) {
        orderListErrorLiveData.postValue(pageNum to response)
    }
}
