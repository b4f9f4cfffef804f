/*
 * Builds a POST request asking the server to resolve the current city id and hands the answer to
 * the caller through two callbacks. The request carries the device fingerprint and the held city
 * id; latitude and longitude are added only when the account is admitted and a location exists.
 * The response handler takes the city id from the data block, or from the city code as a fallback,
 * and reports failure when it is empty or "0". Otherwise AdmissionConfig and the remaining retry
 * count decide whether another attempt is wanted, and city details are cached before the id is
 * reported.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.AdmissionConfig
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.CityApi
import com.didi.sdk.business.api.DeviceProfile
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.TextUtil
import kotlin.jvm.JvmStatic

class LocationFlavor {
    /**
     * Called only when a non-empty, non-"0" city id came back, and always before
     * CityApi.Callback.onCityId.
     */
    interface RetryCallback {
        /**
         * @param isRetry true 需要重试 false 不再重试
         */
        fun onRetry(isRetry: Boolean)
    }

    companion object {
        /**
         * 反解cityId
         *
         * @param callback
         * @param retryCallback
         * @param retryCount 是否有重试次数
         */
        @JvmStatic
        fun updateCityId(callback: CityApi.Callback, retryCallback: RetryCallback, retryCount: Int) {
            // Without account info no request is sent and neither callback fires, so the caller
            // receives no result at all.
            val accountInfo = BusinessContext.getInstance().accountInfo ?: return
            val detail = accountInfo.detail
            val profile = detail?.profile
            var token = ""
            var uid = ""
            var needCounty = false
            // A missing profile leaves token and uid empty and does not ask for county data.
            if (profile != null) {
                token = profile.token ?: ""
                uid = profile.uid ?: ""
                needCounty = profile.isNeedCounty
            }
            val builder: NetParam.Builder = NetParam.Builder()
                    .method(NetRequestType.POST)
                    .token(token)
                    .uid(uid)
                    .addParam("ddfp", DeviceProfile.getInstance().ddfp)
                    .addParam("city_id", BusinessContext.getInstance().cityId)

            if (AdmissionConfig.getInstance().status.isAdmitted) {
                // 已经准入，添加lat，lng
                val location: CityApi.IBusinessLocation? = BusinessContext.getInstance().location
                if (null != location) {
                    ServiceLocator.logger().info("反解城市id，账户已准入 -> 添加经纬度")
                    // is_need_county is only sent together with coordinates, so an unadmitted
                    // account or a missing location never requests it.
                    if (needCounty) {
                        builder.addParam("is_need_county", 1)
                    }
                    builder.addParam("lat", location.latitude)
                    builder.addParam("lng", location.longitude)
                } else {
                    ServiceLocator.logger().info("反解城市id，账户已准入 -> 添加经纬度失败")
                }
            } else {
                ServiceLocator.logger().info("反解城市id，账户未准入 -> 不添加经纬度")
            }

            NetRequestManager.getInstance().execute(builder.build(), object : NetRequestCallbackAdapter<NGeoReverseResponse>() {
                override fun onReceiveResponse(id: String?, result: NGeoReverseResponse?) {
                    if (result != null && result.errno == 0) {
                        // Example: data.cityId empty and cityCode "1" gives "1"; both null gives
                        // "", which then fails below.
                        val cityId = (if (!TextUtil.isEmpty(result.data?.cityId)) result.data?.cityId else result.cityCode) ?: ""
                        if (TextUtil.isEmpty(cityId) || "0".equals(cityId, ignoreCase = true)) {
                            // 中心点不被服务或者cityId，短路策略
                            callback.onFail()
                        } else {
                            val config = AdmissionConfig.getInstance()
                            // A retry needs a positive retryLimit, a city other than
                            // excludedCityId and retryCount above zero. For example, retryLimit 3
                            // with retryCount 0 takes the no-retry branch.
                            if (config.retryLimit > 0 && !cityId.equals(config.excludedCityId) &&
                                    retryCount > 0) {
                                // 有重试机会
                                if (TextUtil.isEmpty(BusinessContext.getInstance().cityId)) {
                                    cacheLocation(result, cityId)
                                }
                                retryCallback.onRetry(true)
                            } else {
                                // 无重试机会
                                cacheLocation(result, cityId)
                                retryCallback.onRetry(false)
                            }
                            callback.onCityId(cityId)
                        }
                    } else {
                        callback.onFail()
                    }
                }

                // Network errors report failure without calling retryCallback, so no retry
                // decision is made for them.
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onFail()
                }
            })
        }

        /**
         * The third argument prefers data.countyId and falls back to cityName when that is empty;
         * countyName is passed as it arrives, possibly null.
         */
        private fun cacheLocation(response: NGeoReverseResponse, cityId: String) {
            CityIdUtil.getInstance().updateCityInfo(response.province, cityId, if (!TextUtil.isEmpty(response.data?.countyId)) response.data?.countyId else response.cityName,
                    response.district, response.street, response.data?.countyName)
        }
    }
}
