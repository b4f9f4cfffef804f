/*
 * Builds and sends the POST requests for a trip identified by a travel id: querying its route,
 * beginning it, fetching invite or trip details, and changing the route. Each method fills a
 * NetParam builder with a host from HostProvider, an API name, ThreadType.MAIN and its form
 * fields, then passes it with the caller's callback to the shared NetRequestManager. Nothing is
 * stored between calls, so location and microphone values are read fresh as each request is built.
 */
package app.travel

import com.didi.sdk.business.api.HostProvider
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * Holds no fields, so instances are interchangeable and all state lives in the provider
 * singletons.
 */
class SfcTravelApi {

    /**
     * Sends the travel id with the current latitude and longitude, read as two separate provider
     * calls.
     */
    fun queryRoute(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? {
        val param = NetParam.Builder()
                .setHost(HostProvider.getInstance().getTravelHost())
                .setApi("dQueryRoute")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("lat", LocationProvider.getInstance().getLat())
                .addParam("lng", LocationProvider.getInstance().getLng())
                .build()
        // The value from sendRequest is returned unchanged and typed Any?, so callers must know
        // its concrete type to use it.
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

    /**
     * confirmTravelFlag is sent as an integer under confirm_travel without any check of its range.
     */
    fun beginTravel(travelId: String?, confirmTravelFlag: Int,
                    callback: NetRequestCallback<SFCBeginTravelResponse>?) : Any?{
        val param = NetParam.Builder()
                .setHost(HostProvider.getInstance().getTravelHost())
                .setApi("dBeginTravel")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                // 1 while the microphone is recording, otherwise 0
                .addParam("mic_status", if (AudioRecordService.getInstance().isRecording()) 1 else 0)
                .addParam("confirm_travel", confirmTravelFlag)
                .addParam("lat", LocationProvider.getInstance().getLat())
                .addParam("lng", LocationProvider.getInstance().getLng())
                .addParam("city_id", LocationProvider.getInstance().getCityId())
                .build()
        // The response arrives as an SFCBeginTravelResponse through the callback.
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

    /**
     * Unlike the other methods, this one takes its host from getInviteHost rather than
     * getTravelHost.
     */
    fun getInviteDetail(travelId: String?, oid: String?, orderToken: String?,
                        callback: NetRequestCallback<SFCTravelDetailResponse>?) : Any?{

        val param = NetParam.Builder()
                .setHost(HostProvider.getInstance().getInviteHost())
                .setApi("dInviteDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("recall_ticket", orderToken)
                .addParam("lat", LocationProvider.getInstance().getLat())
                .addParam("lng", LocationProvider.getInstance().getLng())
                .addParam("city_id", LocationProvider.getInstance().getCityId())
                .build()

        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

    /**
     * Sends no location fields; only the travel id, oid and chType go with the request.
     */
    fun changeRoute(travelId: String?, oid: String?, chType: String?,
                    callback: NetRequestCallback<SFCChangeRouteResponse>?) :Any? {
        val param = NetParam.Builder()
                .setHost(HostProvider.getInstance().getTravelHost())
                .setApi("dChangeRoutePlanning")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("ch_type",chType)
                .build()

        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

    /**
     * Shares SFCTravelDetailResponse with getInviteDetail but goes to the travel host with only
     * the travel id and oid.
     */
    fun getTravelDetail(travelId: String?, oid: String?, callback: NetRequestCallback<SFCTravelDetailResponse>?) :Any?{
        val param = NetParam.Builder()
                .setHost(HostProvider.getInstance().getTravelHost())
                .setApi("dGetTravelDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .build()

        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

}
