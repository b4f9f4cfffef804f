package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse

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
}
