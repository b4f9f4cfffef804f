/*
 * Builds and sends four state-detection requests: a heat-map recommendation, a driver-feature
 * update, a driver-status check and an order-list fetch. Each request is assembled with
 * NetParam.Builder from the location, host, login and app-info singletons, then handed to
 * NetRequestManager. The two fetchers that return a response wrap the callback API in
 * suspendCancellableCoroutine. Each uses a private callback class that resumes with the response
 * when errno is 0 and otherwise throws an Exception carrying errmsg. The feature update and the
 * status check pass the caller's callback straight through, so their outcome reaches the caller
 * only through it.
 */
package com.didi.sdk.business.core.statedetection.net

import model.StateDetectionModel

import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.ApiHostProvider
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.api.LoginInfoProvider
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers
import com.google.gson.Gson

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import notice.NoticeSettings

class StateDetectRemoteBiz {

    /**
     * Builds the request on Dispatchers.IO and suspends until HotMapRecommendCallback resumes it,
     * so callers get either a response whose errno is 0 or a thrown Exception.
     */
    suspend fun requestHotMapRecommend(): StateDetectHotMapRecommendResponse {
        return withContext(Dispatchers.IO) {
            val param = NetParam.Builder()
                .path("dHeatMapRecommend")
                .addParam("detection_type", 1)
                .addParam("lat", LocationProvider.getInstance().getLatitude())
                .addParam("lng", LocationProvider.getInstance().getLongitude())
                .addParam("city_id", LocationProvider.getInstance().getCityId())
                .host(ApiHostProvider.getInstance().getDriverHost())
                .build()
            
            // If the caller is cancelled while waiting, the coroutine ends with
            // CancellationException, and a later resume from the callback is ignored.
            suspendCancellableCoroutine<StateDetectHotMapRecommendResponse> { continuation ->
                NetRequestManager.getInstance().sendRequest(param, HotMapRecommendCallback(continuation))
            }
        }
    }
    
    /**
     * Bridges one request to one continuation, so each instance must get exactly one callback;
     * resuming the same continuation twice throws IllegalStateException.
     */
    private class HotMapRecommendCallback(
        private val continuation: CancellableContinuation<StateDetectHotMapRecommendResponse>
    ) : NetRequestCallback<StateDetectHotMapRecommendResponse> {
        override fun onReceiveResponse(id: String?, response: StateDetectHotMapRecommendResponse?) {
            // For example, errno 0 resumes with the response. A response with errno 1 is thrown as
            // an Exception holding its errmsg, and a null response is thrown as an Exception with
            // a null message.
            if (response != null && response.errno == 0) {
                continuation.resume(response)
            } else {
                continuation.resumeWithException(Exception(response?.errmsg))
            }
        }

        /**
         * Error path for a failed request; the exception message is null when no body came back.
         */
        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            continuation.resumeWithException(Exception(response?.errmsg))
        }
    }

    /**
     * Returns nothing useful to the caller; the server reply reaches only callback, which may
     * itself be null.
     */
    suspend fun requestUpdateDriverFeature(updateFeature: List<StateDetectionModel.UpdateFeatures.Item>?, callback: NetRequestCallback<BaseNetResponse>?) {
        withContext(Dispatchers.IO) {
            // The result is discarded; any failure reading the first item is swallowed.
            kotlin.runCatching {
                updateFeature?.get(0)?.getFeatureType()
            }
            // A null updateFeature is still sent, because Gson serializes null as the text "null"
            // in update_features.
            val param = NetParam.Builder()
                .host(ApiHostProvider.getInstance().getFeatureHost())
                .path("dUpdateDriverFeature/index")
                .requestType(NetRequestType.POST_JSON)
                .addParam("ticket", LoginInfoProvider.getInstance().getToken())
                .addParam("city_id", LocationProvider.getInstance().getCityId())
                .addParam("lat", LocationProvider.getInstance().getLatitude())
                .addParam("lng", LocationProvider.getInstance().getLongitude())
                .addParam("access_key_id", AppInfoProvider.getInstance().getAccessKeyId())
                .addParam("appversion", AppInfoProvider.getInstance().getVersionName())
                .addParam("update_features", Gson().toJson(updateFeature))
                .build()
            // withContext finishes once sendRequest returns, so this function does not wait for or
            // inspect the response.
            NetRequestManager.getInstance().sendRequest(param, callback)
        }
    }

    /**
     * Not a suspend function: it queues the work on Schedulers.executeAsync and returns at once,
     * before the request is even built.
     */
    fun checkDriverStatusAsync(callback: NetRequestCallback<BaseNetResponse>?) {
        Schedulers.executeAsync {
            val param: NetParam = NetParam.Builder()
                .host(ApiHostProvider.getInstance().getDriverHost())
                .path("dCheckDriverStatus")
                .addParam("message_notice_status", if (NoticeSettings.getInstance().isMessageNoticeEnabled()) 1 else 0)
                .addParam("lat", LocationProvider.getInstance().getLatitude())
                .addParam("lng", LocationProvider.getInstance().getLongitude())
                .addParam("city_id", LocationProvider.getInstance().getCityId())
                .build()
            NetRequestManager.getInstance().sendRequest(param, callback)
        }
    }
    
    /**
     * Same contract as requestHotMapRecommend: it returns only a response whose errno is 0, and
     * otherwise throws.
     */
    suspend fun requestCyborgOrder(): StateDetectSelectorOrderListResponse {
        return withContext(Dispatchers.IO) {
            // The builder is kept unbuilt here and only built inside the suspend block below.
            val param = NetParam.Builder()
                .host(ApiHostProvider.getInstance().getOrderHost())
                .path("dGetCyborgOrderList/index")
                .requestType(NetRequestType.POST)
                .addParam("detection_type", 1)
                .addParam("order_type", 0)
                .addParam("scene_type", 1)
                .addParam("filter_type", 2)
                .addParam(
                    "mic_status",
                    if (AudioRecordService.getInstance().isMicEnabled()) 1 else 0
                )
                .addParam("loop_type", 1)
                .addParam("city_id", LocationProvider.getInstance().getCityId())
                .addParam("is_auto", 0)
                .addParam("online_status", 1)
                .addParam("is_need_block", 1)
                .addParam("origin_id", 15)
                .addParam("view_type", 1)
                .addParam("page_size", 6)
                .addParam("sort_type", 0)
                .addParam("session_id", System.currentTimeMillis())
                .addParam("lat", LocationProvider.getInstance().getLatitude())
                .addParam("lng", LocationProvider.getInstance().getLongitude())
            
            suspendCancellableCoroutine<StateDetectSelectorOrderListResponse> { continuation ->
                NetRequestManager.getInstance().sendRequest(param.build(), CyborgOrderCallback(continuation))
            }
        }
    }
    
    private class CyborgOrderCallback(
        private val continuation: CancellableContinuation<StateDetectSelectorOrderListResponse>
    ) : NetRequestCallback<StateDetectSelectorOrderListResponse> {
        override fun onReceiveResponse(id: String?, response: StateDetectSelectorOrderListResponse?) {
            // Same errno rule as HotMapRecommendCallback: only errno 0 resumes normally, and
            // anything else, including a null response, becomes an Exception.
            if (response != null && response.errno == 0) {
                continuation.resume(response)
            } else {
                continuation.resumeWithException(Exception(response?.errmsg))
            }
        }

        /**
         * As in HotMapRecommendCallback, a transport error may come without a body, and then the
         * exception message is null.
         */
        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            continuation.resumeWithException(Exception(response?.errmsg))
        }
    }

}
