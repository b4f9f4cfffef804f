package com.didi.sdk.foundation.net.core.initconfig

import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import okhttp3.Call
import okhttp3.Response

/**
 * Intercepts network responses.
 */
interface INetResponseInterceptor {

    /**
     * Intercepts the okhttp response of a call.
     * @param response
     * @return the response to continue with, or null
     */
    fun interceptCall(call: Call, response: Response?): Response?

    /**
     *
     * @param response
     * @return the response to continue with, or null
     */
    fun processResponse(response: HttpRpcResponse?): HttpRpcResponse?
}
