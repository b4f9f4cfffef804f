/*
 * Each public call names one api on the carpool host and hands its fields and callback to send,
 * which builds a NetParam and passes it to NetRequestManager. The id that sendRequest returns is
 * dropped, so results reach callers only through the callback.
 */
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

    fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) =
        send("dCheckStriveOrder", callback, "oid" to oid)

    fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) =
        send("dCheckTravelStatus", callback, "travel_id" to travelId)

    fun getSfcIndex(callback: NetRequestCallback<SFCIndexResponse>) = send("dGetSfcIndex", callback)

    fun getSfcIndexActs(callback: NetRequestCallback<SFCActResponse>) = send("dGetSfcIndexActs", callback)

    fun getTravelList(callback: NetRequestCallback<SFCTravelResponse>) = send("dGetTravelList", callback)

    fun getBusinessArea(callback: NetRequestCallback<SFCBusinessAreaResponse>) = send("dGetBusinessArea", callback)

    fun getDestCountyInfo(callback: NetRequestCallback<SFCDestCountyResponse>) = send("dGetDestCountyInfo", callback)

    /**
     * The page number goes out as a form field: page 2 posts page_num=2 to dGetSfcOrderList.
     */
    fun getSfcOrderList(pageNum: Int, callback: NetRequestCallback<SFCOrderResponse>) =
        send("dGetSfcOrderList", callback, "page_num" to pageNum)

    fun getBusinessOrderList(pageNum: Int, callback: NetRequestCallback<SFCOrderResponse>) =
        send("dGetBusinessOrderList", callback, "page_num" to pageNum)

    /**
     * NetRequestManager reads the class to parse the answer into from the callback object's own
     * class at run time; the T here only lets the compiler check the callback's type.
     */
    private fun <T> send(api: String, callback: NetRequestCallback<T>, vararg params: Pair<String, Any?>) {
        val builder = NetParam.Builder()
            .setHost(HostConfig.getInstance().getSfcHost())
            .setApi(api)
        // Fields keep the order given, and a later pair with the same key replaces the earlier
        // value.
        params.forEach { (key, value) -> builder.addParam(key, value) }
        // HostConfig is asked for the host on every call rather than once.
        NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }
}
