package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse

/**
 * The carpool home's requests to the carpool server.
 */
object SFCHomeBiz {

    fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) {
        val param = NetParam.Builder()
            .setHost(HostConfig.getInstance().getSfcHost())
            .setApi("dCheckStriveOrder")
            .addParam("oid", oid)
            .build()
        NetRequestManager.getInstance().sendRequest(param, callback)
    }

    fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) {
        val param = NetParam.Builder()
            .setHost(HostConfig.getInstance().getSfcHost())
            .setApi("dCheckTravelStatus")
            .addParam("travel_id", travelId)
            .build()
        NetRequestManager.getInstance().sendRequest(param, callback)
    }

    fun getSfcIndex(callback: NetRequestCallback<SFCIndexResponse>) {
        val param = NetParam.Builder()
            .setHost(HostConfig.getInstance().getSfcHost())
            .setApi("dGetSfcIndex")
            .build()
        NetRequestManager.getInstance().sendRequest(param, callback)
    }

    fun getSfcIndexActs(callback: NetRequestCallback<SFCActResponse>) {
        val param = NetParam.Builder()
            .setHost(HostConfig.getInstance().getSfcHost())
            .setApi("dGetSfcIndexActs")
            .build()
        NetRequestManager.getInstance().sendRequest(param, callback)
    }

    fun getTravelList(callback: NetRequestCallback<SFCTravelResponse>) {
        val param = NetParam.Builder()
            .setHost(HostConfig.getInstance().getSfcHost())
            .setApi("dGetTravelList")
            .build()
        NetRequestManager.getInstance().sendRequest(param, callback)
    }

    fun getBusinessArea(callback: NetRequestCallback<SFCBusinessAreaResponse>) {
        val param = NetParam.Builder()
            .setHost(HostConfig.getInstance().getSfcHost())
            .setApi("dGetBusinessArea")
            .build()
        NetRequestManager.getInstance().sendRequest(param, callback)
    }

    fun getDestCountyInfo(callback: NetRequestCallback<SFCDestCountyResponse>) {
        val param = NetParam.Builder()
            .setHost(HostConfig.getInstance().getSfcHost())
            .setApi("dGetDestCountyInfo")
            .build()
        NetRequestManager.getInstance().sendRequest(param, callback)
    }

    fun getSfcOrderList(pageNum: Int, callback: NetRequestCallback<SFCOrderResponse>) {
        val param = NetParam.Builder()
            .setHost(HostConfig.getInstance().getSfcHost())
            .setApi("dGetSfcOrderList")
            .addParam("page_num", pageNum)
            .build()
        NetRequestManager.getInstance().sendRequest(param, callback)
    }

    fun getBusinessOrderList(pageNum: Int, callback: NetRequestCallback<SFCOrderResponse>) {
        val param = NetParam.Builder()
            .setHost(HostConfig.getInstance().getSfcHost())
            .setApi("dGetBusinessOrderList")
            .addParam("page_num", pageNum)
            .build()
        NetRequestManager.getInstance().sendRequest(param, callback)
    }
}
