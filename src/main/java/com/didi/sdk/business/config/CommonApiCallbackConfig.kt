/*
 * Sends a callback request to a URL that the server supplies. Before sending, it fills placeholder
 * parameters with the current city id and coordinates taken from the config service. When no URL
 * is given, nothing is sent.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.api.ConfigServices
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil

object CommonApiCallbackConfig {

    private const val EXTRA_PARAM_CITY_ID = "city_id"
    private const val EXTRA_PARAM_LAT = "lat"
    private const val EXTRA_PARAM_LNG = "lng"

    @JvmStatic
    fun sendApiCallback(info: ConfigServiceProvider.ApiCallbackInfo?) {
        // A null result means the callback URL was missing or empty, and the request is skipped.
        val netParam: NetParam = buildNetParam(info) ?: return
        BizServerConfigBiz.request(netParam)
    }

    private fun buildNetParam(info: ConfigServiceProvider.ApiCallbackInfo?): NetParam? {
        // Covers a null info object as well as a null or empty URL.
        if (TextUtil.isEmpty(info?.callbackUrl)) return null

        val builder = NetParam.Builder()
        builder.url(info?.callbackUrl)
        if (info != null) {
            val callbackParam = info.callbackParam
            if (callbackParam != null) {
                // Only keys that are already present are overwritten, so the server decides which
                // values get filled in.
                if (callbackParam.containsKey(EXTRA_PARAM_CITY_ID)) {
                    callbackParam.put(EXTRA_PARAM_CITY_ID, ConfigServices.getConfigService().cityId)
                }

                // Both keys must be present; if only one is present, neither is replaced.
                if (callbackParam.containsKey(EXTRA_PARAM_LAT) && callbackParam.containsKey(EXTRA_PARAM_LNG)) {
                    callbackParam.put(EXTRA_PARAM_LAT, ConfigServices.getConfigService().getLat())
                    callbackParam.put(EXTRA_PARAM_LNG, ConfigServices.getConfigService().getLng())
                }

                // Parameters are attached only when the callback map is non-null; otherwise the
                // request carries just the URL.
                builder.params(callbackParam)
            }
        }

        return builder.build()
    }
}
