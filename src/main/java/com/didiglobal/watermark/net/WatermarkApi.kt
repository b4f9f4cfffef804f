/*
 * Declares the Retrofit endpoint that POSTs a WatermarkRequest as a JSON body and returns a Call
 * producing a WatermarkResponse. The relative path resolves against the base URL of the Retrofit
 * instance that creates it.
 */
package com.didiglobal.watermark.net

import com.didiglobal.watermark.model.WatermarkRequest
import com.didiglobal.watermark.model.WatermarkResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface WatermarkApi {

    @Headers(HEADER_CONTENT_TYPE)
    @POST(APP_PATH)
    fun fetchWatermark(@Body body: WatermarkRequest): Call<WatermarkResponse>


    companion object {
        private const val HEADER_CONTENT_TYPE = "Content-Type: application/json"

        private const val APP_PATH = "/ssp/guard/driver/getWatermarkImage"
    }
}
