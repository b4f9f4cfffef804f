/*
 * Gson fills data with raw JsonObject items, leaving each activity's fields for the page to read.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonObject

/**
 * The activities shown on the carpool home, each kept as the server sent it.
 */
class SFCActResponse : BaseNetResponse() {
    var data: List<JsonObject>? = null
}
