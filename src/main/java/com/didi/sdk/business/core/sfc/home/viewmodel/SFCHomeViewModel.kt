/*
 * Each getter starts one request with a callback that holds this view model, so the answers come
 * back into it.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCHomeModel
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.google.gson.JsonObject

/**
 * The carpool home: the callbacks store into [homeModel] and [refresh] hands it to the page.
 */
class SFCHomeViewModel : ViewModel() {
    val homeModel = SFCHomeModel()
    val homeLiveData = MutableLiveData<SFCHomeModel>()
    val indexLiveData = MutableLiveData<JsonObject?>()
    val errorLiveData = MutableLiveData<Boolean>()

    fun getSfcIndex() = SFCHomeBiz.getSfcIndex(SfcIndexCallback(this))

    fun getSfcIndexActs() = SFCHomeBiz.getSfcIndexActs(SfcIndexActsCallback(this))

    fun getTravelList() = SFCHomeBiz.getTravelList(TravelListCallback(this))

    /**
     * Stores the index, posts it alone on indexLiveData, then posts the whole model; a null data
     * clears the stored index.
     */
    fun applyIndex(response: SFCIndexResponse) {
        homeModel.index = response.data
        indexLiveData.postValue(response.data)
        refresh()
    }

    fun refresh() {
        // Always posts the same homeModel instance, so observers see it with every part filled so
        // far.
        homeLiveData.postValue(homeModel)
    }
}
