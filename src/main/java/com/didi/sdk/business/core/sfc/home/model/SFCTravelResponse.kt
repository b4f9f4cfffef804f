/*
 * data is a list of raw JsonObject trips, or null when the answer has none.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonObject

/**
 * The driver's carpool trips, each kept as the server sent it.
 */
class SFCTravelResponse : BaseNetResponse() {
    var data: List<JsonObject>? = null
}
