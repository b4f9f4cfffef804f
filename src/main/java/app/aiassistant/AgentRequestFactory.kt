/*
 * Builds network request builders for the assistant endpoints, each aimed at one of two roots: the
 * driver API URL, or the API host plus the agent path, resolved to https. Both public builders go
 * through one private helper. That helper sets the API name, the method, worker-thread dispatch,
 * and the current city id, latitude and longitude as query parameters. Callers then add their own
 * parameters and build.
 */
package app.aiassistant

import com.didi.sdk.business.api.ApiUrlProvider
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/** AI 助手请求构造：统一带 city_id / lat / lng。 */
object AgentRequestFactory {

    private const val AGENT_API_PATH = "/biz-api/v2/agent/"

    /** 以司机 API 根地址构造请求。 */
    fun buildDriverRequest(
        apiName: String,
        requestType: NetRequestType = NetRequestType.POST
    ): NetParam.Builder = newRequest(ApiUrlProvider.getInstance().getApiV1DriverUrl(), apiName, requestType)

    /** Agent 根 URL（转为 https）。 */
    fun getAgentBaseUrl(): String =
        NetRequestManager.resolveToHttpsUrl(ApiUrlProvider.getInstance().getApiHost() + AGENT_API_PATH)

    /**
     * The agent base URL is resolved again on each call, so a changed API host applies to the next
     * request built.
     */
    fun buildAgentRequest(
        apiName: String,
        requestType: NetRequestType = NetRequestType.POST
    ): NetParam.Builder = newRequest(getAgentBaseUrl(), apiName, requestType)

    /**
     * Location is read when the builder is created, not when the request is sent, so the
     * coordinates reflect that moment.
     */
    private fun newRequest(baseUrl: String, apiName: String, type: NetRequestType): NetParam.Builder =
        NetParam.Builder()
            .baseUrl(baseUrl)
            .apiName(apiName)
            .requestType(type)
            .threadType(ThreadType.WORKER)
            .addQueryParameter("city_id", LocationProvider.getInstance().getCityId())
            .addQueryParameter("lat", LocationProvider.getInstance().getLat())
            .addQueryParameter("lng", LocationProvider.getInstance().getLng())
}
