/*
 * The areas sit one level down, under data.businessAreas; either level is null when the answer
 * lacks it.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonObject

/**
 * The business areas a driver can pick orders in; each area is kept as the server sent it.
 */
class SFCBusinessAreaResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var businessAreas: List<JsonObject>? = null
    }
}
