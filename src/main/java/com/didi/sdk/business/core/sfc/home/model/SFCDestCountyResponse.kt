/*
 * The counties sit one level down, under data.destCounties; either level is null when the answer
 * lacks it.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonObject

/**
 * The destination counties of the carpool orders; each county is kept as the server sent it.
 */
class SFCDestCountyResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var destCounties: List<JsonObject>? = null
    }
}
